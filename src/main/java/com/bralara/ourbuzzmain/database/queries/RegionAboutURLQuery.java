package com.bralara.ourbuzzmain.database.queries;

import static android.provider.BaseColumns._ID;
import com.bralara.ourbuzzmain.database.OurBuzzContract;

/**
 * This table holds data for the URLs of the region "About" content types
 */


public class RegionAboutURLQuery extends OurBuzzContract.RegionAboutURL {


    /**
     * Holds the URLs for region About content types. EXCLUDE is stored as TEXT, so any flag in it
     * is compared as a string. CREATE has no IF NOT EXISTS.
     */
    public static final String CREATE = "" +
            "CREATE TABLE "+TABLE_NAME +
            " ( "+_ID+" INTEGER PRIMARY KEY, " +
            CONTENT_TYPE_URL +" TEXT, " +
            EXCLUDE+" TEXT, " +
            URL+" TEXT "+

            " ) ";
    /**
     * Drops the table and its rows.
     */
    public static final String DELETE = "" +
            "DROP TABLE IF EXISTS "+TABLE_NAME;




}
