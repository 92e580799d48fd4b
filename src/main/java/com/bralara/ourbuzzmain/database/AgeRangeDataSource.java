/*
 * Copies age-range rows between AgeRangeModel lists and the dbo_AgeRange table: createAll writes a
 * batch inside one transaction, and getAllAgeRanges reads every row back into models. Each method
 * opens the inherited database handle itself and closes it before returning, so callers make no
 * open or close calls of their own.
 */
package com.bralara.ourbuzzmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.bralara.ourbuzzmain.models.AgeRangeModel;

import java.util.ArrayList;
import java.util.List;

public class AgeRangeDataSource  extends DataSource {

    public void createAll(List<AgeRangeModel> catMappings) {
        openWithWritePermission();
        // All inserts share one transaction, so a SQLiteException partway through skips
        // setTransactionSuccessful and endTransaction rolls the whole batch back.
        database.beginTransaction();
        try {
            for (AgeRangeModel mapping : catMappings) {
                ContentValues values = new ContentValues();
                values.put("AgeRange",mapping.getAgeRange());
                values.put("AgeRangeID",mapping.getAgeRangeID());
                values.put("Enabled",mapping.getEnabled());
                values.put("SortOrder",mapping.getSortOrder());
                // CONFLICT_REPLACE turns the insert into an upsert: a row clashing with an
                // existing key replaces it instead of failing the batch.
                database.insertWithOnConflict("dbo_AgeRange",null,values,SQLiteDatabase.CONFLICT_REPLACE);
            }
            database.setTransactionSuccessful();
        } catch (SQLiteException e){
            e.printStackTrace();
        } finally {
            database.endTransaction();
            database.close();
        }
    }

    public List<AgeRangeModel> getAllAgeRanges(){
        List<AgeRangeModel> ageRangeModels = new ArrayList<>();

        openWithReadPermission();
        Cursor cursor = null;
        try {
            String mGetAllRangesQuery = "SELECT * FROM dbo_AgeRange";
            cursor = database.rawQuery(mGetAllRangesQuery,null);
            // An empty table skips the loop and returns the empty list created above, never null.
            if(cursor.moveToFirst()) {
                int cursorCount = cursor.getCount();
                for (int i = 0; i < cursorCount; i++) {
                    int ageID = cursor.getInt(cursor.getColumnIndex("AgeRangeID"));
                    int ageSort = cursor.getInt(cursor.getColumnIndex("SortOrder"));
                    // booleans are stored as 0/1 integers
                    boolean ageEnabled = cursor.getInt(cursor.getColumnIndex("Enabled")) != 0;
                    String ageRange = cursor.getString(cursor.getColumnIndex("AgeRange"));

                    AgeRangeModel ageRangeModel = new AgeRangeModel(ageRange,ageID,ageEnabled,ageSort);

                    ageRangeModels.add(ageRangeModel);
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        }
        return ageRangeModels;
    }

}
