/*
 * Saves and reads favorite types, each a text label paired with an integer value, in the
 * dbo_FavoriteType table. Writes insert or replace a list of types. Reads return every type, or
 * the one whose label matches exactly. Each method opens the database and closes it before
 * returning.
 */
package com.bralara.ourbuzzmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.bralara.ourbuzzmain.models.FavoriteTypeModel;

import java.util.ArrayList;
import java.util.List;

public class FavoriteTypeDataSource extends DataSource {


    /**
     * Each type is inserted as its own statement with no transaction, so a SQLiteException stops
     * the loop but keeps the rows already written. A clash on a unique key replaces the old row.
     */
    public void createFavoriteTypes(List<FavoriteTypeModel> favoriteTypeModelList) {
        openWithWritePermission();
        try {
            for (FavoriteTypeModel favoriteType : favoriteTypeModelList) {
                ContentValues values = new ContentValues();
                values.put("_Text", favoriteType.getText());
                values.put("Value", favoriteType.getValue());
                database.insertWithOnConflict("dbo_FavoriteType", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            close();
        }
    }

    public List<FavoriteTypeModel> getAllTypes() {
        openWithReadPermission();
        Cursor cursor = null;
        List<FavoriteTypeModel> favoriteTypeModels = new ArrayList<>();
        try {
            cursor = database.rawQuery("SELECT * FROM dbo_FavoriteType", null);
            if (cursor.moveToFirst()) {
                int i = 0;
                int no = cursor.getCount();
                // Reads exactly getCount() rows, advancing after each one; an empty table gives an
                // empty list.
                while (i < no) {
                    FavoriteTypeModel favoriteTypesModel = new FavoriteTypeModel();
                    favoriteTypesModel.setText(cursor.getString(cursor.getColumnIndex("_Text")));
                    favoriteTypesModel.setValue(cursor.getInt(cursor.getColumnIndex("Value")));
                    favoriteTypeModels.add(favoriteTypesModel);
                    cursor.moveToNext();
                    i++;
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            close();
        }
        return favoriteTypeModels;
    }

    /**
     * Unlike the deal and event lookups, this returns null when no row has the given _Text, so
     * callers must check for null. If several rows share the label, only the first row the cursor
     * returns is used.
     */
    public FavoriteTypeModel getFavoriteType(String typeName) {
        openWithReadPermission();
        Cursor cursor = null;
        FavoriteTypeModel favoriteTypeModels = null;
        try {
            cursor = database.rawQuery("SELECT * FROM dbo_FavoriteType WHERE _Text = ? ",
                    new String[]{typeName});
            if (cursor.moveToFirst()) {
                favoriteTypeModels = new FavoriteTypeModel();
                favoriteTypeModels.setText(cursor.getString(cursor.getColumnIndex("_Text")));
                favoriteTypeModels.setValue(cursor.getInt(cursor.getColumnIndex("Value")));
            }
        } finally {
            if (cursor != null) cursor.close();
            close();
        }
        return favoriteTypeModels;
    }
}
