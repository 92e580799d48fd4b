/*
 * Maps rows of the dbo_AdPromoted table to AdPromotedModel objects and writes them back through
 * the inherited database handle. Every method opens that handle for read or write itself and calls
 * close() when done, so callers do no opening or closing. Reads return a null list or a model with
 * a -1 ID when nothing matches, bulk writes run in one transaction with replace-on-conflict, and
 * deleteAll empties the table.
 */
package com.bralara.ourbuzzmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bralara.ourbuzzmain.models.AdPromotedModel;

import java.util.ArrayList;
import java.util.List;

public class AdPromotedDataSource extends DataSource {
    /**
     * Row count removed by the most recent deleteAll call; 0 until then.
     */
    int deleted = 0;

    /**
     * Returns every row as a model, or null rather than an empty list when the table is empty,
     * because the list is only created after moveToFirst succeeds.
     */
    public List<AdPromotedModel> getAllAds() {
        AdPromotedModel ad;
        List<AdPromotedModel> adList = null;
        Cursor cursor = null;

        openWithReadPermission();
        try {
            cursor = database.rawQuery("SELECT * FROM dbo_AdPromoted", null);
            if (cursor.moveToFirst()) {
                adList = new ArrayList<>();
                int total = cursor.getCount();
                // moveToFirst already put the cursor on row 0, so each pass reads the current row
                // and then advances; getCount bounds the number of passes.
                for (int i = 0; i < total; i++) {
                    ad = new AdPromotedModel();

                    ad.setCategoryID(cursor.getInt(cursor.getColumnIndex("CategoryID")));
                    ad.setAdPromotedID(cursor.getInt(cursor.getColumnIndex("AdPromotedID")));
                    ad.setListerID(cursor.getInt(cursor.getColumnIndex("ListerID")));
                    ad.setRegionID(cursor.getInt(cursor.getColumnIndex("RegionID")));
                    ad.setStatusID(cursor.getInt(cursor.getColumnIndex("StatusID")));
                    ad.setStartDate(cursor.getString(cursor.getColumnIndex("StartDate")));
                    ad.setEndDate(cursor.getString(cursor.getColumnIndex("EndDate")));

                    adList.add(ad);
                    cursor.moveToNext();
                }
            }
        } finally {
            // The null check covers rawQuery throwing before cursor is assigned; the cursor is
            // closed before the handle.
            if (cursor != null) cursor.close();
            close();
        }

        return adList;
    }

    /**
     * Returns the first row matching both the category and the region ID; with no match it returns
     * a fresh model whose AdPromotedID is -1, never null, so callers must test that field.
     */
    public AdPromotedModel getByCateoryIDandRegionID(int id, int regionId) {
        AdPromotedModel ad = new AdPromotedModel();
        Cursor cursor = null;

        openWithReadPermission();

        try {
            String selectQuery = "SELECT * FROM dbo_AdPromoted WHERE CategoryID = ? AND RegionID = ?";
            // Both IDs are bound as selection arguments rather than concatenated into the SQL
            // text.
            cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(id), String.valueOf(regionId)});
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                ad.setCategoryID(cursor.getInt(cursor.getColumnIndex("CategoryID")));
                ad.setAdPromotedID(cursor.getInt(cursor.getColumnIndex("AdPromotedID")));
                ad.setListerID(cursor.getInt(cursor.getColumnIndex("ListerID")));
                ad.setRegionID(cursor.getInt(cursor.getColumnIndex("RegionID")));
                ad.setStatusID(cursor.getInt(cursor.getColumnIndex("StatusID")));
                ad.setStartDate(cursor.getString(cursor.getColumnIndex("StartDate")));
                ad.setEndDate(cursor.getString(cursor.getColumnIndex("EndDate")));
                cursor.moveToNext();
            }
            else {
                ad.AdPromotedID = -1;
            }

        }
        finally {
            if (cursor != null) cursor.close();
            close();
        }

        return ad;
    }

    /**
     * Runs the same unfiltered SELECT as getAllAds, with no region condition, and likewise returns
     * null for an empty table; it checks getCount before calling moveToFirst.
     */
    public List<AdPromotedModel> getAdByRegion() {
        AdPromotedModel ad;
        List<AdPromotedModel> adList = null;
        Cursor cursor = null;

        openWithReadPermission();
        try {
            String selectQuery = "SELECT * FROM " + "dbo_AdPromoted";
            cursor = database.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                adList = new ArrayList<>();
                cursor.moveToFirst();

                int total = cursor.getCount();

                for (int i = 0; i < total; i++) {
                    ad = new AdPromotedModel();

                    ad.setCategoryID(cursor.getInt(cursor.getColumnIndex("CategoryID")));
                    ad.setAdPromotedID(cursor.getInt(cursor.getColumnIndex("AdPromotedID")));
                    ad.setListerID(cursor.getInt(cursor.getColumnIndex("ListerID")));
                    ad.setRegionID(cursor.getInt(cursor.getColumnIndex("RegionID")));
                    ad.setStatusID(cursor.getInt(cursor.getColumnIndex("StatusID")));
                    ad.setStartDate(cursor.getString(cursor.getColumnIndex("StartDate")));
                    ad.setEndDate(cursor.getString(cursor.getColumnIndex("EndDate")));

                    adList.add(ad);
                    cursor.moveToNext();
                }
            }
        }
        finally {
            if (cursor != null) cursor.close();
            close();
        }

        return adList;
    }

    /**
     * Inserts or replaces every model in one transaction, so a row clashing with an existing key
     * overwrites it. Any exception is printed and swallowed; setTransactionSuccessful is then
     * skipped and endTransaction rolls back the whole batch.
     */
    public void createAdPromoted(List<AdPromotedModel> adList) {
        ContentValues values;
        openWithWritePermission();
        database.beginTransaction();

        try {
            for (AdPromotedModel ad : adList) {
                values = new ContentValues();

                values.put("AdPromotedID", ad.getAdPromotedID());
                values.put("StatusID", ad.getStatusID());
                values.put("RegionID", ad.getRegionID());
                values.put("CategoryID", ad.getCategoryID());
                values.put("ListerID", ad.getListerID());
                values.put("StartDate", ad.getStartDate());
                values.put("EndDate", ad.getEndDate());

                database.insertWithOnConflict("dbo_AdPromoted", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // endTransaction commits only when setTransactionSuccessful was reached, and it runs
            // before close() so the transaction ends on the open handle.
            database.endTransaction();
            close();
        }

    }

    /**
     * A null where clause deletes all rows; delete returns their count, which is kept in deleted.
     */
    public void deleteAll() {
        openWithWritePermission();
        deleted = database.delete("dbo_AdPromoted", null, null);
        close();
    }
}
