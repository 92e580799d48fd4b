/*
 * Defines a mapping table that pairs a category id with a deal id, one pair per row, keyed by its
 * own _id. No unique constraint is declared, so the same pair can be stored more than once.
 */
package com.bralara.ourbuzzmain.database.queries;

import static android.provider.BaseColumns._ID;
import com.bralara.ourbuzzmain.database.OurBuzzContract;

/**
 * This table holds data for the connections of deals to categories
 */


public class CatDealQuery extends OurBuzzContract.CatDealMapping {


    public static final String CREATE = "" +
            "CREATE TABLE IF NOT EXISTS "+TABLE_NAME +
            " ( "+_ID+" INTEGER PRIMARY KEY, " +
            CAT_ID+" INTEGER , " +
            DEAL_ID+" INTEGER "+
            "  ) ";

    public static final String DELETE = "" +
            "DROP TABLE IF EXISTS "+TABLE_NAME;

    public static final String GET_ALL = "" +
             "SELECT * FROM " +TABLE_NAME;

}
