/*
 * Keeps the SQL for the dbo_Region table: its schema, a drop statement, and three selects that
 * return every column of all rows, of the row with a given id, or of rows with a given title.
 */
package com.bralara.ourbuzzmain.database.queries;

import com.bralara.ourbuzzmain.database.OurBuzzContract;

public class RegionQuery extends OurBuzzContract.Region {
    /**
     * Has no IF NOT EXISTS, so SQLite raises an error if dbo_Region already exists.
     */
    public final static String CREATE=
            "CREATE TABLE  dbo_Region ( "+
                    "RegionID INTEGER PRIMARY KEY, "+
                    "StatusID INTEGER, "+
                    "NoSearch INTEGER, " +
                    "Sort_Order INTEGER, " +
                    "ParentRegionID INTEGER, " +
                    "RegionTitle TEXT, " +
                    "Banner_Image TEXT, " +
                    "Icon_Image TEXT, " +
                    "Website TEXT, " +
                    "URLAlias TEXT," +
                    "ColorTextID INTEGER, " +
                    "ColorBackground TEXT, " +
                    "ColorIcons TEXT, " +
                    "Text TEXT, " +
                    "Class TEXT, " +
                    "Hex TEXT " +
                    " ) ";



    public final static String DELETE = "DROP TABLE IF EXISTS" +
            " dbo_Region";


    public static final String GET_ALL_REGIONS = "SELECT * FROM dbo_Region";
    public static final  String GET_REGIONI_BY_ID = "SELECT * FROM dbo_Region WHERE RegionID = ?";
    /**
     * Matches RegionTitle exactly and case-sensitively under SQLite's default collation; titles
     * are not unique, so several rows can come back.
     */
    public static final  String GET_REGIONI_BY_NAME = "SELECT * FROM dbo_Region WHERE RegionTitle = ?";
}
