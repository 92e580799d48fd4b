/*
 * Defines the event table and the SQL to drop it and read all of its rows. Each row carries a
 * lister id, an event type and display id, and an optional alternative address block. Dates are
 * TEXT. CREATE fails on an existing table unless DELETE has dropped it.
 */
package com.bralara.ourbuzzmain.database.queries;

import static android.provider.BaseColumns._ID;
import com.bralara.ourbuzzmain.database.OurBuzzContract;

public class EventQuery extends OurBuzzContract.Event{

    /**
     * ALTERNATIVE_LOCATION is an INTEGER column next to the ALT_ address fields. Nothing in the
     * schema requires those fields to be filled when it is set, or empty when it is not.
     */
    public static final String CREATE = "" +
            "CREATE TABLE "+TABLE_NAME +
            " ( "+_ID+" INTEGER PRIMARY KEY, " +
            STATUS_ID+" INTEGER , " +
            LISTER_ID+" INTEGER, " +
            EVENT_TYPE_ID+" INTEGER , " +
            EVENT_DISPLAY_ID+" INTEGER , " +

            EVENT_TITLE+" TEXT , " +
            DESCRIPTION+" TEXT , " +
            ALTERNATIVE_LOCATION+" INTEGER, " +
            LISTER_TITLE+" TEXT, " +
            ALT_ADDRESS_1+" TEXT, " +
            ALT_ADDRESS_2+" TEXT, " +
            ALT_TOWN+" TEXT, " +
            ALT_POST_CODE+" TEXT, " +
            START_DATE+" TEXT , " +
            END_DATE+" TEXT , " +
            EVENT_URL+" TEXT, " +

            SHARE_URL+" TEXT, " +
            ALT_GOOGLE_MAP+" TEXT, " +
            CONTACT_NAME+" TEXT, " +
            CONTACT_ADDRESS+" TEXT, " +
            CONTACT_PHONE+" TEXT, " +
            IMAGE + " TEXT "+

            " ) ";

    public static final String DELETE = "" +
            "DROP TABLE IF EXISTS "+TABLE_NAME;

    public static final String GET_ALL = "" +
             "SELECT * FROM " +TABLE_NAME;
}
