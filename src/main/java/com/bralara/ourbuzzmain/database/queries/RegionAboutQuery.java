/*
 * Defines the region About table, where each row refers to a region through REGION_ID and to a
 * content type through CONTENT_TYPE_ID. ABOUT_SORT is INTEGER, so ordering by it is numeric. IF
 * NOT EXISTS keeps an existing table as it is, so new columns appear only after DELETE drops it.
 */
package com.bralara.ourbuzzmain.database.queries;

import static android.provider.BaseColumns._ID;
import com.bralara.ourbuzzmain.database.OurBuzzContract;

/**
 * This is table holds data for all region "About"
 */


public class RegionAboutQuery extends OurBuzzContract.RegionAbout {





    public static final String CREATE = "" +
            "CREATE TABLE IF NOT EXISTS "+TABLE_NAME +
            " ( "+_ID+" INTEGER PRIMARY KEY, " +
            STATUS_ID+" INTEGER, " +
            REGION_ID+" INTEGER, " +
            ABOUT_SORT+" INTEGER, " +
            CONTENT_TYPE_ID+" INTEGER, " +
            DETAILS+" TEXT, " +

            URL+" TEXT, "+
            ACTION_TYPE_ID+" INTEGER, "+
            CAT_ID+" INTEGER, "+
            ICON_CODE+" TEXT, "+
            TITLE+" TEXT, "+
            IMAGES+" TEXT, "+
            TWITTER+" TEXT "+
            " ) ";

    public static final String DELETE = "" +
            "DROP TABLE IF EXISTS "+TABLE_NAME;
}
