/*
 * Keeps SQL to create, drop and read the dbo_UsersFavorites table, with selects for all rows or
 * for the rows of one ItemType.
 */
package com.bralara.ourbuzzmain.database.queries;

import com.bralara.ourbuzzmain.database.OurBuzzContract;

public class UserFavouriteQuery extends OurBuzzContract.UserFavourite {

    /**
     * ItemID is the primary key, so an ItemID value can occupy only one row, whatever its UserID
     * or ItemType.
     */
    public final static String CREATE=
            "CREATE TABLE dbo_UsersFavorites ( " +
                    "ItemID INTEGER PRIMARY KEY, " +
                    "FavouritesID INTEGER , " +
                    "UserID INTEGER, "+
                    "ItemType  TEXT " +
                    " ) ";

    public final static String DELETE = "DROP TABLE IF EXISTS" +
            " dbo_UsersFavorites";


    public static final String GET_ALL = "SELECT * FROM dbo_UsersFavorites";
    /**
     * These filters compare ItemType to fixed literals exactly and case-sensitively, so rows must
     * store 'Event', 'Deal', 'Lister' or 'Post' in that form.
     */
    public static final String GET_EVENTS_FAV = "SELECT * FROM dbo_UsersFavorites WHERE ItemType = 'Event'";
    public static final String GET_DEALS_FAV = "SELECT * FROM dbo_UsersFavorites WHERE ItemType = 'Deal'";
    public static final String GET_LISTERS_FAV = "SELECT * FROM dbo_UsersFavorites WHERE ItemType = 'Lister'";
    public static final String GET_POSTS_FAV = "SELECT * FROM dbo_UsersFavorites WHERE ItemType = 'Post'";
}
