/*
 * Creates and drops the lister type lookup table. SORT_ORDER is TEXT, so sorting by it is
 * alphabetical. Because of IF NOT EXISTS, column changes need DELETE to run first.
 */
package com.bralara.ourbuzzmain.database.queries;

import static android.provider.BaseColumns._ID;
import com.bralara.ourbuzzmain.database.OurBuzzContract;

/**
 * This is table holds data for the types listers
 */


public class ListerTypeQuery extends OurBuzzContract.ListerType {


    public static final String CREATE = "" +
            "CREATE TABLE IF NOT EXISTS "+ TABLE_NAME +
            " ( "+_ID+" INTEGER PRIMARY KEY, " +
            SORT_ORDER+" TEXT,"+
            LISTING_TYPE+" TEXT," +
            CSS+" TEXT "+
            " ) ";


    public static final String DELETE = "" +
            "DROP TABLE IF EXISTS "+TABLE_NAME;






}
