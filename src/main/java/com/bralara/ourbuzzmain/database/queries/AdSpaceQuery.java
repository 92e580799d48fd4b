/*
 * Builds the ad space SQL from literal table and column names instead of contract constants. The
 * table name dbo_AdSpace must therefore be kept identical by hand in CREATE, DELETE and GET_ALL.
 */
package com.bralara.ourbuzzmain.database.queries;

/**
 * This table holds data for the Ad spaces
 */


public class AdSpaceQuery {

    /**
     * The key column is AdID, not the BaseColumns _id, so a CursorAdapter, which requires an _id
     * column, cannot use this table's cursor directly.
     */
    public static final String CREATE = "" +
            "CREATE TABLE IF NOT EXISTS dbo_AdSpace" +
            " ( AdID INTEGER PRIMARY KEY, " +
            "StatusID INTEGER , " +
            "RegionID INTEGER , " +
            "CategoryID INTEGER , " +
            "StartDate INTEGER , " +
            "URL TEXT , " +
            "Image TEXT , " +
            "Company TEXT , " +
            "EndDate INTEGER "+
            "  ) ";


    public static final String DELETE = "" +
            "DROP TABLE IF EXISTS dbo_AdSpace";

    public static final String GET_ALL = "" +
             "SELECT * FROM dbo_AdSpace";

}
