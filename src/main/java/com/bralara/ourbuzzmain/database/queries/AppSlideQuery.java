/*
 * Defines the slide table and two reads: all rows, or only the rows for one region. CREATE uses IF
 * NOT EXISTS, so running it again leaves an existing table and its old column list untouched.
 */
package com.bralara.ourbuzzmain.database.queries;

import static android.provider.BaseColumns._ID;
import com.bralara.ourbuzzmain.database.OurBuzzContract;

/**
 * This table holds data for the main app slide show
 */


public class AppSlideQuery extends OurBuzzContract.AppSlide {

    /**
     * VARCHAR columns get TEXT affinity in SQLite, so they store and compare like the TEXT columns
     * in the other tables.
     */
    public static final String CREATE = "" +
            "CREATE TABLE IF NOT EXISTS "+TABLE_NAME +
            " ( "+_ID+" INTEGER PRIMARY KEY, " +
            REGION_ID+" INTEGER, " +
            SORT_ORDER+" INTEGER, " +
            HEADER+" VARCHAR, " +
            DESCRIPTION+" VARCHAR, " +
            IMAGE+" VARCHAR "+
            " ) ";

    public static final String DELETE = "DROP TABLE IF EXISTS "+TABLE_NAME;

    public static final String GET_ALL = "" +
             "SELECT * FROM " +TABLE_NAME;
    /**
     * Needs exactly one bound argument, the region id. Android binds it as a string, but the
     * INTEGER affinity of REGION_ID converts it before comparing. A region with no slides gives an
     * empty cursor.
     */
    public static final String GET_ALL_BY_REGION_ID = "" +
            "SELECT * FROM " +TABLE_NAME+
            " WHERE "+REGION_ID+" = ?";
}
