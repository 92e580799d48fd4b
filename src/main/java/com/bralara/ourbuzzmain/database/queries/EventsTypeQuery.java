/*
 * Creates and drops the event type lookup table. SORT_ORDER is TEXT, so its values compare as
 * strings, and an ORDER BY on it puts 10 before 2.
 */
package com.bralara.ourbuzzmain.database.queries;

import static android.provider.BaseColumns._ID;
import com.bralara.ourbuzzmain.database.OurBuzzContract;

/**
 * This table holds data for the Types of events
 */


public class EventsTypeQuery  extends OurBuzzContract.EventsType{

    public static final String CREATE = "" +
            "CREATE TABLE "+TABLE_NAME +
            " ( "+_ID+" INTEGER PRIMARY KEY, " +
            SORT_ORDER+" TEXT, " +

            EVENT_TYPE+" TEXT "+

            " ) ";
    public static final String DELETE = "" +
            "DROP TABLE IF EXISTS "+TABLE_NAME;
}
