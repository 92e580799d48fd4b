/*
 * Creates and drops the lister to region mapping table. PRIMARY_REGION is TEXT, so a value written
 * as 1 is stored as the string '1'.
 */
package com.bralara.ourbuzzmain.database.queries;

import static android.provider.BaseColumns._ID;
import com.bralara.ourbuzzmain.database.OurBuzzContract;

/**
 * This table holds data for the connections of listers to regions
 */


public class ListerRegionMappingQuery extends OurBuzzContract.ListerRegionMapping {


    public static final String CREATE = "" +
            "CREATE TABLE "+TABLE_NAME +
            " ( "+_ID+" INTEGER PRIMARY KEY, " +
            LISTER_ID+" INTEGER, " +
            REGION_ID+" INTEGER, " +
            PRIMARY_REGION+" TEXT "+
            " ) ";


    public static final String DELETE = "" +
            "DROP TABLE IF EXISTS "+TABLE_NAME;
}
