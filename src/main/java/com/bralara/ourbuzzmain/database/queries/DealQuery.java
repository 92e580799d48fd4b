/*
 * Provides the SQL for the deal table, which keeps the lister's id together with a copy of its
 * title. Start and end dates are TEXT, so any ordering or range test on them compares strings, not
 * numbers. CREATE lacks IF NOT EXISTS, so DELETE must run first on an existing database.
 */
package com.bralara.ourbuzzmain.database.queries;

import static android.provider.BaseColumns._ID;
import com.bralara.ourbuzzmain.database.OurBuzzContract;

/**
 * This is table holds data for all app deals.
 */

public class DealQuery extends OurBuzzContract.Deal {


    public static final String CREATE = "" +
            "CREATE TABLE "+TABLE_NAME +
            " ( "+_ID+" INTEGER PRIMARY KEY, " +
            STATUS_ID+" INTEGER , " +
            LISTER_ID+" INTEGER , " +
            DEAL_TITLE+" TEXT , " +
            DESCRIPTION+" TEXT , " +
            START_DATE+" TEXT , " +
            LISTER_TITLE+" TEXT , " +
            END_DATE+" TEXT , " +
            DEAL_URL+" TEXT , " +
            SHARE_URL+" TEXT , " +
            IMAGE+" TEXT "+


            "  ) ";

    public static final String DELETE = "" +
            "DROP TABLE IF EXISTS "+TABLE_NAME;

    public static final String GET_ALL = "" +
             "SELECT * FROM " +TABLE_NAME;

}
