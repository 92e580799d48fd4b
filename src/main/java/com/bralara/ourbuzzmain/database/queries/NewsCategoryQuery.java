/*
 * Supplies create, drop and select-all SQL for the news category table. Its SORT_ORDER is an
 * INTEGER column, so it sorts numerically. CREATE fails on an existing table unless DELETE drops
 * it first.
 */
package com.bralara.ourbuzzmain.database.queries;

import static android.provider.BaseColumns._ID;
import com.bralara.ourbuzzmain.database.OurBuzzContract;

/**
 * This table holds data for all App news categories
 */


public class NewsCategoryQuery extends OurBuzzContract.NewsCategory {


    public static final String CREATE = "" +
            "CREATE TABLE "+TABLE_NAME +
            " ( "+_ID+" INTEGER PRIMARY KEY, " +
            SORT_ORDER+" INTEGER, " +
            TITLE+" TEXT, " +
            STATUS_ID+" INTEGER "+
            " ) ";

    public static final String DELETE = "" +
            "DROP TABLE IF EXISTS "+TABLE_NAME;

    public static final String GET_ALL = "" +
            "SELECT * FROM " +TABLE_NAME;


}
