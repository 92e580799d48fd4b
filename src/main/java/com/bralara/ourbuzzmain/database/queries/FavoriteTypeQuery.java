package com.bralara.ourbuzzmain.database.queries;

import com.bralara.ourbuzzmain.database.OurBuzzContract;

/**
 * This table holds data for the types of Favorites that can be used in the profile section
 */


public class FavoriteTypeQuery  extends OurBuzzContract.FavoriteType{


    /**
     * This table has no primary key, and its first column is the literal name Value. Inserting the
     * same value twice gives duplicate rows.
     */
    public static final String CREATE =
            "CREATE TABLE IF NOT EXISTS "+TABLE_NAME +" ("+
                    "  Value INTEGER,"+
                    " "+TEXT+ " TEXT )";
    /**
     * Drops the favorite type table and its rows.
     */
    public static final String DELETE = "" +
            "DROP TABLE IF EXISTS "+TABLE_NAME;

}
