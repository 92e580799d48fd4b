package com.bralara.ourbuzzmain.database.queries;

import static android.provider.BaseColumns._ID;
import com.bralara.ourbuzzmain.database.OurBuzzContract;

/**
 * This table holds data for the Age range used in registration and profile
 */


public class AgeRangeQuery extends OurBuzzContract.AgeRange {

    /**
     * IF NOT EXISTS lets this run again without error, but it never adds columns to an existing
     * table. That needs DELETE first. SORT_ORDER is an INTEGER, so it sorts numerically.
     */
    public static final String CREATE = "" +
            "CREATE TABLE IF NOT EXISTS "+TABLE_NAME +
            " ( "+_ID+" INTEGER PRIMARY KEY, " +
            AGE_RANGE+" TEXT, " +
            ENABLED+" INTEGER , " +
            SORT_ORDER+" INTEGER "+
            ") ";
    /**
     * Drops the table and its rows so that CREATE can rebuild it.
     */
    public static final String DELETE = "" +
            "DROP TABLE IF EXISTS "+TABLE_NAME;
}
