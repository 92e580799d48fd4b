/*
 * Builds the SQL for the lister table: one wide row per lister holding address, contact details,
 * three bullet texts, daily opening hours, social links, a share URL, listing dates, an image and
 * map coordinates. CREATE has no IF NOT EXISTS, so an existing table must be dropped with DELETE
 * before it can be recreated.
 */
package com.bralara.ourbuzzmain.database.queries;

import static android.provider.BaseColumns._ID;
import com.bralara.ourbuzzmain.database.OurBuzzContract;

/**
 * This is table holds data for all listers
 */


public class ListerQuery extends OurBuzzContract.Lister{




    /**
     * MAPLAT and MAPLNG are declared DOUBLE, which SQLite maps to REAL affinity, so coordinates
     * are stored as floating point numbers. PINTREST and INSTAGRAM sit after TWITTER here but
     * after TOWN in the plus lister table, so code that reads columns by index cannot be shared
     * between the two.
     */
    public static final String CREATE = "" +
            "CREATE TABLE "+TABLE_NAME +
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
            PINTREST+" TEXT, " +
            INSTAGRAM+" TEXT, " +
            WEBSITE+" TEXT, " +
            YOUTUBE+" TEXT, " +
            SHARE_URL+" TEXT, " +
            HOURS_HOLIDAYS+" TEXT, " +
            RELEVENT_TIMES+" TEXT, " +
            LISTING_END_DATE+" TEXT, " +
            LISTING_START_DATE+" TEXT, " +
            IMAGE+" TEXT ," +

            " "+MAPLAT+" DOUBLE ,"+
            " "+MAPLNG+" DOUBLE "+

            " ) ";

    public static final String DELETE = "" +
            "DROP TABLE IF EXISTS "+TABLE_NAME;



}
