/*
 * Holds the create, drop and select-all SQL for a table named by the inherited contract, with the
 * same columns as the promoted ad table. Start and end dates are INTEGER here, unlike the TEXT
 * dates of the deal and event tables. DELETE must run before CREATE on an existing table.
 */
package com.bralara.ourbuzzmain.database.queries;

import static android.provider.BaseColumns._ID;
import com.bralara.ourbuzzmain.database.OurBuzzContract;

/**
 * This table holds data for the Sponsored Ads
 */


public class AdSponsoredQuery extends OurBuzzContract.AdSponsored {

    public static final String CREATE = "" +
            "CREATE TABLE "+TABLE_NAME +
            " ( "+_ID+" INTEGER PRIMARY KEY, " +
            STATUS_ID+" INTEGER , " +
            REGION_ID+" INTEGER , " +
            CATEGORY_ID+" INTEGER , " +
            LISTER_ID+" INTEGER , " +
            START_DATE+" INTEGER , " +
            END_DATE+" INTEGER "+
            "  ) ";
    public static final String DELETE = "" +
            "DROP TABLE IF EXISTS "+TABLE_NAME;

    public static final String GET_ALL = "" +
             "SELECT * FROM " +TABLE_NAME;

}
