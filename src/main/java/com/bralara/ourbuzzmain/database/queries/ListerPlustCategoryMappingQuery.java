/*
 * Defines the plus lister to category mapping table. Its columns match the plain lister mapping,
 * except that REGIONID comes before CATEGORY_ID, which changes column indexes under SELECT *.
 */
package com.bralara.ourbuzzmain.database.queries;

import static android.provider.BaseColumns._ID;
import com.bralara.ourbuzzmain.database.OurBuzzContract;

/**
 * This is table holds data for the connections of Plus listers to categories
 */


public class ListerPlustCategoryMappingQuery extends OurBuzzContract.ListerPlusCategoryMapping {


    public static final String CREATE = "" +
            "CREATE TABLE IF NOT EXISTS "+TABLE_NAME +
            " ( "+_ID+" INTEGER PRIMARY KEY, " +
            LISTER_ID+" INTEGER , " +
            LISTER_TYPE+" INTEGER , " +
            REGIONID+" INTEGER , " +
            CATEGORY_ID+" INTEGER "+


            "  ) ";

    public static final String DELETE = "" +
            "DROP TABLE IF EXISTS "+TABLE_NAME;




}
