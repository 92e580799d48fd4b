/*
 * Saves gender entries to the dbo_Genders table and reads them all back, using the open and close
 * helpers of its DataSource parent. Each method opens the database itself and closes it in
 * finally, even when a query throws.
 */
package com.bralara.ourbuzzmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.bralara.ourbuzzmain.models.GenderModel;

import java.util.ArrayList;
import java.util.List;

public class GenderDataSource extends DataSource {


    /**
     * Each gender is inserted with CONFLICT_REPLACE and no transaction, like the favourite types.
     */
    public void createGenders(List<GenderModel> genderModelList) {
        openWithWritePermission();
        try {
            for (GenderModel gender : genderModelList) {
                ContentValues values = new ContentValues();
                values.put("_Text", gender.getText());
                values.put("Value", gender.getValue());
                // Rows written before a failing insert stay, since there is no transaction, and
                // the SQLiteException is only printed.
                database.insertWithOnConflict("dbo_Genders", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            close();
        }
    }

    public List<GenderModel> getAllGenders() {
        openWithReadPermission();
        Cursor cursor = null;
        List<GenderModel> genderModels = new ArrayList<>();
        try {
            cursor = database.rawQuery("SELECT * FROM dbo_Genders", null);
            // An empty table leaves moveToFirst false, so an empty list is returned.
            if (cursor.moveToFirst()) {
                int i = 0;
                int no = cursor.getCount();
                while (i < no) {
                    // Column indexes are looked up by name again for every row.
                    genderModels.add(new GenderModel(cursor.getString(cursor.getColumnIndex("_Text")),
                            cursor.getInt(cursor.getColumnIndex("Value"))));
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
        return genderModels;
    }
}
