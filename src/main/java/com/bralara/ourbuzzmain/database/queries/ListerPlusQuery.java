/*
 * Builds the SQL for the plus lister table, which repeats the lister table's address, contact,
 * opening hours, social link and listing date columns along with map coordinates. It has no
 * SHARE_URL column, and its column order differs from the lister table, so cursors from the two
 * tables do not line up by index. CREATE uses IF NOT EXISTS, so a schema change needs DELETE
 * first.
 */
package com.bralara.ourbuzzmain.database.queries;

import static android.provider.BaseColumns._ID;
import com.bralara.ourbuzzmain.database.OurBuzzContract;

/**
 * This is table holds data for all Plus listers
 */


public class ListerPlusQuery extends OurBuzzContract.ListerPlus{



    /**
     * Opening hours and listing dates are TEXT, so their format is whatever the inserting code
     * writes; the schema does not check it. MAPLAT and MAPLNG are DOUBLE, which SQLite stores with
     * REAL affinity.
     */
    public static final String CREATE = "" +
            "CREATE TABLE IF NOT EXISTS "+TABLE_NAME +
            " ( "+_ID+" INTEGER PRIMARY KEY, " +
            STATUS_ID+" INTEGER, " +
            SIZE_ID+" INTEGER, " +
            TYPE_ID+" INTEGER, " +
            BID_MEMBER+" INTEGER, " +
            LISTER_TITLE+" TEXT , " +
            DESCRIPTION+" TEXT , " +
            ADDRESS_1+" TEXT , " +
            ADDRESS_2+" TEXT , " +
            ADDRESS_3+" TEXT , " +
            TOWN+" TEXT, " +
            PINTREST+" TEXT, " +
            INSTAGRAM+" TEXT, " +
            POST_CODE+" TEXT, " +
            TELEPHONE+" TEXT , " +
            EMAIL+" TEXT , " +
            POST_CODE_DISTRICT_ID+" INTEGER, " +
            BULLET_1+" TEXT, " +
            BULLET_2+" TEXT, " +
            BULLET_3+" TEXT, " +
            HOURS_MONDAY+" TEXT, " +
            HOURS_TUESDAY+" TEXT, " +
            HOURS_WEDNESDAY+" TEXT, " +
            HOURS_THURSDAY+" TEXT, " +
            HOURS_FRIDAY+" TEXT, " +
            HOURS_SATURDAY+" TEXT, " +
            HOURS_SUNDAY+" TEXT, " +
            FACEBOOK+" TEXT, " +
            GOOGLE_MAPS+" TEXT, " +
            GOOGLE_PLUS+" TEXT, " +
            TWITTER+" TEXT, " +
            WEBSITE+" TEXT, " +
            YOUTUBE+" TEXT, " +

            HOURS_HOLIDAYS+" TEXT, " +
            RELEVENT_TIMES+" TEXT, " +
            LISTING_END_DATE+" TEXT, " +
            LISTING_START_DATE+" TEXT, " +
            IMAGE+" TEXT ," +

            MAPLAT+" DOUBLE ,"+
            MAPLNG+" DOUBLE "+

            " ) ";

    /**
     * Dropping this table removes every stored plus lister row, and the rows return only when the
     * table is refilled.
     */
    public static final String DELETE = "" +
            "DROP TABLE IF EXISTS "+TABLE_NAME;



}
