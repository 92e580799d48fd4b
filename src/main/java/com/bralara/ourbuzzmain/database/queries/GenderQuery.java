package com.bralara.ourbuzzmain.database.queries;

import com.bralara.ourbuzzmain.database.OurBuzzContract;

/**
 * This table holds data for the types of gender that can be used in the profile section
 */


public class GenderQuery  extends OurBuzzContract.Gender {


    /**
     * Like the favorite types table, this has no primary key and a literal Value column, so
     * duplicate rows are possible.
     */
    public static final String CREATE =
            "CREATE TABLE IF NOT EXISTS "+TABLE_NAME +" ("+
                    " Value INTEGER,"+
                    " "+TEXT+ " TEXT )";

    /**
     * Drops the gender table and its rows.
     */
    public static final String DELETE = "" +
            "DROP TABLE IF EXISTS "+TABLE_NAME;
}
