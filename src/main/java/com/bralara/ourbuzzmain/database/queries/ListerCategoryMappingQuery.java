/*
 * Defines a mapping table that ties a lister id and lister type to a category within a region.
 * Because IF NOT EXISTS is used, a changed column list is applied only after DELETE drops the old
 * table.
 */
package com.bralara.ourbuzzmain.database.queries;

import static android.provider.BaseColumns._ID;
import com.bralara.ourbuzzmain.database.OurBuzzContract;

/**
 * This is table holds data for the connections of listers to categories
 */


public class ListerCategoryMappingQuery extends OurBuzzContract.ListerCategoryMapping {


    public static final String CREATE = "" +
            "CREATE TABLE IF NOT EXISTS "+TABLE_NAME +
            " ( "+_ID+" INTEGER PRIMARY KEY, " +
            LISTER_ID+" INTEGER , " +
            LISTER_TYPE+" INTEGER , " +
            CATEGORY_ID+" INTEGER, " +
            " "+REGIONID+" INTEGER "+


            "  ) ";

    public static final String DELETE = "" +
            "DROP TABLE IF EXISTS "+TABLE_NAME;




}
