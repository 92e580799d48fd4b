/*
 * Creates and drops the cash point area lookup table. SORT_ORDER is TEXT, so an ORDER BY on it
 * compares strings. CREATE fails if the table already exists.
 */
package com.bralara.ourbuzzmain.database.queries;

import static android.provider.BaseColumns._ID;
import com.bralara.ourbuzzmain.database.OurBuzzContract;

/**
 * This has information for the areas that cashpoints are close to
 */


public class RegionCashPointAreaQuery extends OurBuzzContract.RegionCashPointArea {


    public static final String CREATE = "" +
            "CREATE TABLE "+TABLE_NAME +
            " ( "+_ID+" INTEGER PRIMARY KEY, " +
            SORT_ORDER+" TEXT, " +
            AREA+" TEXT "+
            " ) ";
    public static final String DELETE = "" +
            "DROP TABLE IF EXISTS "+TABLE_NAME;
}
