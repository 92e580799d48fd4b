/*
 * Creates and drops the table that pairs a region id with a cash point id, one pair per row. No
 * unique constraint stops the same pair from being inserted twice, and CREATE fails on an existing
 * table.
 */
package com.bralara.ourbuzzmain.database.queries;

import static android.provider.BaseColumns._ID;
import com.bralara.ourbuzzmain.database.OurBuzzContract;

/**
 * This table holds data for the connections between regions and cashpoints
 */


public class RegionCashpointsRegionMappingQuery extends OurBuzzContract.RegionCashpointsRegionMapping {


    public static final String CREATE = "" +
            "CREATE TABLE "+TABLE_NAME +
            " ( "+_ID+" INTEGER PRIMARY KEY, " +
            REGION_ID+" INTEGER, " +
            CASHPOINT_ID+" INTEGER "+
            " ) ";

    public static final String DELETE = "" +
            "DROP TABLE IF EXISTS "+TABLE_NAME;
}
