/*
 * Creates, drops and reads a two-column postcode table of _id and NAME. IF NOT EXISTS lets CREATE
 * run again without error, and GET_ALL returns an empty cursor until rows are inserted.
 */
package com.bralara.ourbuzzmain.database.queries;

import static android.provider.BaseColumns._ID;
import com.bralara.ourbuzzmain.database.OurBuzzContract;

/**
 * This table holds data for postcode information
 */


public class PostcodeQuery extends OurBuzzContract.Postcode {


    public static final String CREATE = "" +
            "CREATE TABLE IF NOT EXISTS "+TABLE_NAME +
            " ( "+_ID+" INTEGER PRIMARY KEY, " +
            NAME+" TEXT "+
            " ) ";
    public static final String DELETE = "" +
            "DROP TABLE IF EXISTS "+TABLE_NAME;

    public static final String GET_ALL = "" +
             "SELECT * FROM " +TABLE_NAME;
}
