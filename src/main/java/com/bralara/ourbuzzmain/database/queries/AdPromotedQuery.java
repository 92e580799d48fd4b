/*
 * Supplies the create, drop and select-all SQL for one table, taking its name and column names
 * from the inherited contract constants. CREATE has no IF NOT EXISTS, so it fails on an existing
 * table unless DELETE has dropped it first.
 */
package com.bralara.ourbuzzmain.database.queries;

import static android.provider.BaseColumns._ID;
import com.bralara.ourbuzzmain.database.OurBuzzContract;

/**
 * This table holds data for the promoted Ads
 */


public class AdPromotedQuery extends OurBuzzContract.AdPromoted {

    /**
     * The last column has no trailing comma, so a column added after END_DATE also needs a comma
     * added on this line.
     */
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
