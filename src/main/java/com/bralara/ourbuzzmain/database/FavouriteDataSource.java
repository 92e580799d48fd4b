/*
 * Reads, writes and deletes rows of the dbo_UsersFavorites table, turning each row into a
 * UsersFavoriteModel holding user, item, favourite ID and item type. Every method opens the
 * inherited connection first, works through this.database, and closes it in a finally block, so
 * each call stands alone and no cursor or connection is left open after it returns normally. The
 * read methods differ only in their WHERE clause: all rows, rows of one item type, or rows
 * matching one item ID and type. Writes go through createFavourites, which inserts or replaces a
 * batch inside one transaction. The delete methods remove rows by item ID, by FavouritesID or all
 * at once.
 */
package com.bralara.ourbuzzmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bralara.ourbuzzmain.helper.FavouriteType;
import com.bralara.ourbuzzmain.models.UsersFavoriteModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on openWithReadPermission, openWithWritePermission, close and the database field from
 * DataSource, and each public method calls the open and close pair itself, so callers do not open
 * anything first.
 */
public class FavouriteDataSource extends DataSource {

    /**
     * Returns every favourite row in the order SQLite yields them; with no rows the list is empty,
     * not null.
     */
    public List<UsersFavoriteModel> getAllFavourites() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        List<UsersFavoriteModel> favourites = new ArrayList<>();

        // The open call sits before the try, so if it throws, the finally block and its close call
        // are not reached.
        this.openWithReadPermission();

        try {
            String query = "SELECT * FROM dbo_UsersFavorites";

            db = this.database;
            cursor = db.rawQuery(query, null);

            // When the count is above zero the cursor is placed on the first row and the loop runs
            // getCount times, moving forward after each row; for 3 rows it reads positions 0, 1
            // and 2.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                favourites = new ArrayList<>();

                for (int x = 0; x < cursor.getCount(); x++) {
                    UsersFavoriteModel favourite = new UsersFavoriteModel();

                    // Column positions are looked up by name for each row, so the order of columns
                    // in the table does not matter here.
                    favourite.setUserID(cursor.getInt(cursor.getColumnIndex("UserID")));
                    favourite.setItemID(cursor.getInt(cursor.getColumnIndex("ItemID")));
                    favourite.setFavouritesID(cursor.getInt(cursor.getColumnIndex("FavouritesID")));
                    favourite.setItemType(cursor.getInt(cursor.getColumnIndex("ItemType")));

                    favourites.add(favourite);
                    cursor.moveToNext();
                }
            }
        }
        finally {
            // The cursor is still null if rawQuery threw, hence the check; the cursor is closed
            // before the connection.
            if (cursor != null) {
                cursor.close();
            }

            this.close();
        }

        return favourites;
    }

    /**
     * return all users favourites of given type
     * @param pType favourite type
     * @return list of favourites
     */
    public List<UsersFavoriteModel> getAllFavouritesByType(String pType) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        List<UsersFavoriteModel> favourites = new ArrayList<>();

        this.openWithReadPermission();

        try {
            // The type is bound through the ? placeholder instead of being concatenated, so its
            // text never becomes part of the SQL statement.
            String query = "SELECT * FROM dbo_UsersFavorites WHERE ItemType = ? ";

            db = this.database;
            cursor = db.rawQuery(query, new String[]{pType});

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                favourites = new ArrayList<>();

                for (int x = 0; x < cursor.getCount(); x++) {
                    UsersFavoriteModel favourite = new UsersFavoriteModel();

                    favourite.setUserID(cursor.getInt(cursor.getColumnIndex("UserID")));
                    favourite.setItemID(cursor.getInt(cursor.getColumnIndex("ItemID")));
                    favourite.setFavouritesID(cursor.getInt(cursor.getColumnIndex("FavouritesID")));
                    favourite.setItemType(cursor.getInt(cursor.getColumnIndex("ItemType")));

                    favourites.add(favourite);
                    cursor.moveToNext();
                }
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }

            this.close();
        }

        return favourites;
    }

    /**
     * Runs the same query as getAllFavouritesByType with the type fixed to
     * FavouriteType.FAV_DEALS.
     */
    public List<UsersFavoriteModel> getDealsFavourites() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        List<UsersFavoriteModel> favourites = new ArrayList<>();

        this.openWithReadPermission();

        try {
            String query = "SELECT * FROM dbo_UsersFavorites WHERE ItemType = ? ";

            db = this.database;
            cursor = db.rawQuery(query, new String[]{FavouriteType.FAV_DEALS});

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                favourites = new ArrayList<>();

                for (int x = 0; x < cursor.getCount(); x++) {
                    UsersFavoriteModel favourite = new UsersFavoriteModel();

                    favourite.setUserID(cursor.getInt(cursor.getColumnIndex("UserID")));
                    favourite.setItemID(cursor.getInt(cursor.getColumnIndex("ItemID")));
                    favourite.setFavouritesID(cursor.getInt(cursor.getColumnIndex("FavouritesID")));
                    favourite.setItemType(cursor.getInt(cursor.getColumnIndex("ItemType")));

                    favourites.add(favourite);
                    cursor.moveToNext();
                }
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }

            this.close();
        }

        return favourites;
    }

    /**
     * Runs the same type-filtered query with FavouriteType.FAV_EVENT.
     */
    public List<UsersFavoriteModel> getEventsFavourites() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        List<UsersFavoriteModel> favourites = new ArrayList<>();

        this.openWithReadPermission();

        try {
            String query = "SELECT * FROM dbo_UsersFavorites WHERE ItemType = ? ";

            db = this.database;
            cursor = db.rawQuery(query, new String[]{FavouriteType.FAV_EVENT});

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                favourites = new ArrayList<>();

                for (int x = 0; x < cursor.getCount(); x++) {
                    UsersFavoriteModel favourite = new UsersFavoriteModel();

                    favourite.setUserID(cursor.getInt(cursor.getColumnIndex("UserID")));
                    favourite.setItemID(cursor.getInt(cursor.getColumnIndex("ItemID")));
                    favourite.setFavouritesID(cursor.getInt(cursor.getColumnIndex("FavouritesID")));
                    favourite.setItemType(cursor.getInt(cursor.getColumnIndex("ItemType")));

                    favourites.add(favourite);
                    cursor.moveToNext();
                }
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }

            this.close();
        }

        return favourites;
    }

    /**
     * Runs the same type-filtered query with FavouriteType.FAV_POSTS.
     */
    public List<UsersFavoriteModel> getPostsFavourites() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        List<UsersFavoriteModel> favourites = new ArrayList<>();

        this.openWithReadPermission();

        try {
            String query = "SELECT * FROM dbo_UsersFavorites WHERE ItemType = ? ";

            db = this.database;
            cursor = db.rawQuery(query, new String[]{FavouriteType.FAV_POSTS});

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                favourites = new ArrayList<>();

                for (int x = 0; x < cursor.getCount(); x++) {
                    UsersFavoriteModel favourite = new UsersFavoriteModel();

                    favourite.setUserID(cursor.getInt(cursor.getColumnIndex("UserID")));
                    favourite.setItemID(cursor.getInt(cursor.getColumnIndex("ItemID")));
                    favourite.setFavouritesID(cursor.getInt(cursor.getColumnIndex("FavouritesID")));
                    favourite.setItemType(cursor.getInt(cursor.getColumnIndex("ItemType")));

                    favourites.add(favourite);
                    cursor.moveToNext();
                }
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }

            this.close();
        }

        return favourites;
    }

    /**
     * Stores the whole list in one transaction; with CONFLICT_REPLACE, a row that collides on a
     * unique or primary key replaces the stored row instead of failing.
     */
    public void createFavourites(List<UsersFavoriteModel> favourites) {
        this.openWithWritePermission();
        // The transaction starts only after the write connection is open, and it groups every
        // insert of the batch so they commit together or not at all.
        this.database.beginTransaction();
        try {
            for (UsersFavoriteModel entity : favourites) {
                ContentValues values = new ContentValues();
                // A FavouritesID of -1 counts as no ID: the column is left out of the insert, so
                // the table's own default for it applies.
                if(entity.getFavouritesID() != -1){
                    values.put("FavouritesID", entity.getFavouritesID());
                }
                values.put("ItemID", entity.getItemID());
                values.put("ItemType", entity.getItemType());
                values.put("UserID", entity.getUserID());
                this.database.insertWithOnConflict("dbo_UsersFavorites", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            // This is reached only when every insert returned without throwing; any exception
            // skips it, and endTransaction then rolls back the whole batch.
            this.database.setTransactionSuccessful();
        }
        catch (Exception e){
            // The exception is printed and not rethrown, so the method returns normally whether or
            // not the batch was stored.
            e.printStackTrace();
        }
        finally {
            // endTransaction commits or rolls back and must run before close, while the connection
            // is still open.
            this.database.endTransaction();
            this.close();
        }
    }

    /**
     * Returns true when at least one row has both the given item ID and item type.
     */
    public boolean isFavorite(int pId, String pType) {
        SQLiteDatabase db = null;
        Cursor cursor = null;

        this.openWithReadPermission();

        try {
            String query = "SELECT * FROM dbo_UsersFavorites WHERE ItemID = ? AND ItemType = ? ";

            db = this.database;
            cursor = db.rawQuery(query, new String[] { String.valueOf(pId), String.valueOf(pType)});

            // moveToFirst returns false for an empty result, which gives the answer directly; the
            // finally block still closes the cursor and connection before the value reaches the
            // caller.
            return (cursor.moveToFirst());
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }

            this.close();
        }
    }

    /**
     * Returns the first row matching the item ID and type, or null when none match.
     */
    public UsersFavoriteModel getFavorite(int pId, String pType) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        UsersFavoriteModel fav = null;

        this.openWithReadPermission();

        try {
            String query = "SELECT * FROM dbo_UsersFavorites WHERE ItemID = ? AND ItemType = ? ";

            db = this.database;
            cursor = db.rawQuery(query, new String[] { String.valueOf(pId), String.valueOf(pType)});

            // Only the first matching row is read; any further matches are ignored.
            if (cursor.moveToFirst()) {
                fav = new UsersFavoriteModel();

                fav.setUserID(cursor.getInt(cursor.getColumnIndex("UserID")));
                fav.setItemID(cursor.getInt(cursor.getColumnIndex("ItemID")));
                fav.setFavouritesID(cursor.getInt(cursor.getColumnIndex("FavouritesID")));
                fav.setItemType(cursor.getInt(cursor.getColumnIndex("ItemType")));
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }

            this.close();
        }

        return fav;
    }

    /**
     * Removes every row with this ItemID regardless of its type or user, returning true when at
     * least one row was removed.
     */
    public boolean deleteFavorite(int id) {
        this.openWithWritePermission();

        try {
            return (this.database.delete("dbo_UsersFavorites", "ItemID = ?", new String[] { String.valueOf(id) }) > 0);
        }
        finally {
            this.close();
        }
    }

    /**
     * deletes a favorite by its FavouritesID
     * @return boolean indicating success
     */
    public boolean deleteFavoriteByFavoriteType(int favouritesId) {
        this.openWithWritePermission();
        try {
            // Returns false when no row had that FavouritesID.
            return (this.database.delete("dbo_UsersFavorites", "FavouritesID = ?", new String[]{String.valueOf(favouritesId)}) > 0);
        }
        finally {
            this.close();
        }
    }

    /**
     * Passing null as the WHERE clause removes every row; the result is false when the table was
     * already empty.
     */
    public boolean deleteAllFavorites() {
        this.openWithWritePermission();

        try {
            return (this.database.delete("dbo_UsersFavorites", null, null) > 0);
        }
        finally {
            this.close();
        }
    }
}
