/*
 * Stores and reads AppSlideModel rows in the dbo_app_slide table, filtering reads by region.
 * Instances come only from newInstance because the constructor is private. Each method opens the
 * inherited database connection and calls close() itself, so the methods can be called in any
 * order; calling deleteAllSlides and then createSlide replaces the table's contents with the new
 * list.
 */
package com.bralara.ourbuzzmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bralara.ourbuzzmain.models.AppSlideModel;

import java.util.ArrayList;
import java.util.List;

public class AppSlideSource extends DataSource {

    private AppSlideSource() {

    }

    public static AppSlideSource newInstance() {
        return new AppSlideSource();
    }

    /**
     * Holds the row count from the latest deleteAllSlides call; it stays 0 until that method runs.
     */
    int deletedSlides;

    public List<AppSlideModel> getAllSlides(int RegionID) {
        List<AppSlideModel> appSlideModels = new ArrayList<>();
        openWithReadPermission();
        Cursor cursor = null;
        try {
            String mGetAllSlides = "SELECT * FROM dbo_app_slide WHERE regionID = ?";
            // The region ID is passed as a bound argument rather than joined into the SQL text.
            cursor = database.rawQuery(mGetAllSlides, new String[]{String.valueOf(RegionID)});
            if (cursor.moveToFirst()) {
                // Replaces the list made above with a fresh one; in either case a region with no
                // slides yields an empty list, not null.
                appSlideModels = new ArrayList<>();
                int cursorCount = cursor.getCount();

                for (int i = 0; i < cursorCount; i++) {
                    AppSlideModel appSlideModel = new AppSlideModel();
                    appSlideModel.setRegionSliderID(cursor.getInt(cursor.getColumnIndex("regionSliderID")));
                    appSlideModel.setRegionID(cursor.getInt(cursor.getColumnIndex("regionID")));
                    appSlideModel.setSortOrder(cursor.getInt(cursor.getColumnIndex("sortOrder")));
                    appSlideModel.setHeader(cursor.getString(cursor.getColumnIndex("header")));
                    appSlideModel.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                    appSlideModel.setImage(cursor.getString(cursor.getColumnIndex("image")));

                    appSlideModels.add(appSlideModel);
                    cursor.moveToNext();
                }

            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            close();
        }

        return appSlideModels;
    }

    public void createSlide(List<AppSlideModel> appSlideModels) {

        openWithWritePermission();
        database.beginTransaction();
        try {
            for (AppSlideModel appSlideModel : appSlideModels) {
                ContentValues values = new ContentValues();
                values.put("regionSliderID", appSlideModel.getRegionSliderID());
                values.put("regionID", appSlideModel.getRegionID());
                values.put("sortOrder", appSlideModel.getSortOrder());
                values.put("header", appSlideModel.getHeader());
                values.put("description", appSlideModel.getDescription());
                values.put("image", appSlideModel.getImage());

                // A slide whose key already exists overwrites the stored row instead of aborting
                // the transaction.
                database.insertWithOnConflict("dbo_app_slide", null, values, SQLiteDatabase.CONFLICT_REPLACE);

            }

            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            close();
        }
    }

    public void deleteAllSlides() {
        openWithWritePermission();
        // A null where clause and null arguments delete every row, and delete returns how many
        // were removed.
        deletedSlides = database.delete("dbo_app_slide", null, null);
        close();
    }
}
