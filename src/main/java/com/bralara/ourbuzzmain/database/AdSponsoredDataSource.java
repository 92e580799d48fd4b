/*
 * Maps dbo_AdSponsored rows to AdSponsoredModel objects and writes them back through the inherited
 * database handle. Every method opens that handle for read or write itself and calls close() when
 * done. List reads return null for an empty table, and single-row lookups return a fresh model
 * with AdSponsordID set to -1 when nothing matches. Bulk inserts run in one transaction with
 * replace-on-conflict, and deleteAll empties the table.
 */
package com.bralara.ourbuzzmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bralara.ourbuzzmain.models.AdSponsoredModel;

import java.util.ArrayList;
import java.util.List;

public class AdSponsoredDataSource extends DataSource {
    /**
     * Row count removed by the latest deleteAll call; 0 until then.
     */
    int deleted = 0;

    /**
     * Returns every row as a model, or null when the table is empty, since the list is created
     * only after moveToFirst succeeds.
     */
    public List<AdSponsoredModel> getAllAds() {
        AdSponsoredModel ad;
        List<AdSponsoredModel> adList = null;
        Cursor cursor = null;

        openWithReadPermission();
        try {
            String selectQuery = "SELECT * FROM " + "dbo_AdSponsored";
            cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                adList = new ArrayList<>();

                int total = cursor.getCount();

                // The cursor is already on row 0, so each pass reads the current row and then
                // advances; getCount caps the number of passes.
                for (int i = 0; i < total; i++) {
                    ad = new AdSponsoredModel();

                    ad.setCategoryID(cursor.getInt(cursor.getColumnIndex("CategoryID")));
                    // The column and setter are spelled AdSponsordID, and lookups by name must use
                    // that exact spelling.
                    ad.setAdSponsordID(cursor.getInt(cursor.getColumnIndex("AdSponsordID")));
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
            // The null check covers rawQuery failing before cursor is set.
            if (cursor != null) cursor.close();
            close();
        }

        return adList;
    }

    /**
     * Returns the first row matching both the category and the region; with no match it returns a
     * fresh model whose AdSponsordID is -1, never null.
     */
    public AdSponsoredModel getByCateoryIDandRegionID(int id, int regionId) {
        AdSponsoredModel ad = new AdSponsoredModel();
        Cursor cursor = null;

        openWithReadPermission();

        try {
            String selectQuery = "SELECT * FROM dbo_AdSponsored WHERE CategoryID = ? AND RegionID = ?";
            // Bound selection arguments carry both IDs as strings.
            cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(id), String.valueOf(regionId)});
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                ad.setCategoryID(cursor.getInt(cursor.getColumnIndex("CategoryID")));
                ad.setAdSponsordID(cursor.getInt(cursor.getColumnIndex("AdSponsordID")));
                ad.setListerID(cursor.getInt(cursor.getColumnIndex("ListerID")));
                ad.setRegionID(cursor.getInt(cursor.getColumnIndex("RegionID")));
                ad.setStatusID(cursor.getInt(cursor.getColumnIndex("StatusID")));
                ad.setStartDate(cursor.getString(cursor.getColumnIndex("StartDate")));
                ad.setEndDate(cursor.getString(cursor.getColumnIndex("EndDate")));
                cursor.moveToNext();
            }
            else {
                ad.AdSponsordID = -1;
            }

        }
        finally {
            if (cursor != null) cursor.close();
            close();
        }

        return ad;
    }

    /**
     * Runs the same unfiltered SELECT as getAllAds, with no region condition, returning every row
     * or null for an empty table.
     */
    public List<AdSponsoredModel> getSponsoredByRegion() {
        AdSponsoredModel ad;
        List<AdSponsoredModel> adList = null;
        Cursor cursor = null;

        openWithReadPermission();
        try {
            String selectQuery = "SELECT * FROM " + "dbo_AdSponsored";
            cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                adList = new ArrayList<>();

                int total = cursor.getCount();

                for (int i = 0; i < total; i++) {
                    ad = new AdSponsoredModel();

                    ad.setCategoryID(cursor.getInt(cursor.getColumnIndex("CategoryID")));
                    ad.setAdSponsordID(cursor.getInt(cursor.getColumnIndex("AdSponsordID")));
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
            if (cursor != null) cursor.close();
            close();
        }

        return adList;
    }

    /**
     * Returns only the first row for the region, in whatever order SQLite yields with no ORDER BY,
     * or a fresh model with AdSponsordID -1 when the region has none.
     */
    public AdSponsoredModel getByRegion(int regionID) {
        AdSponsoredModel ad = new AdSponsoredModel();
        Cursor cursor = null;

        openWithReadPermission();

        try {
            String selectQuery = "SELECT * FROM dbo_AdSponsored WHERE RegionID = ?";
            cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(regionID)});

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                ad.setCategoryID(cursor.getInt(cursor.getColumnIndex("CategoryID")));
                ad.setAdSponsordID(cursor.getInt(cursor.getColumnIndex("AdSponsordID")));
                ad.setListerID(cursor.getInt(cursor.getColumnIndex("ListerID")));
                ad.setRegionID(cursor.getInt(cursor.getColumnIndex("RegionID")));
                ad.setStatusID(cursor.getInt(cursor.getColumnIndex("StatusID")));
                ad.setStartDate(cursor.getString(cursor.getColumnIndex("StartDate")));
                ad.setEndDate(cursor.getString(cursor.getColumnIndex("EndDate")));
                cursor.moveToNext();
            }
            else {
                ad.AdSponsordID = -1;
            }

        }
        finally {
            if (cursor != null) cursor.close();
            close();
        }

        return ad;
    }

    /**
     * Inserts or replaces each model in a single transaction, so a clashing key overwrites the
     * stored row. Any exception is printed and swallowed, which skips setTransactionSuccessful, so
     * endTransaction rolls back the entire batch.
     */
    public void createAdSponsored(List<AdSponsoredModel> adList) {
        ContentValues values;
        openWithWritePermission();
        database.beginTransaction();

        try {
            for (AdSponsoredModel ad : adList) {
                values = new ContentValues();

                values.put("AdSponsordID", ad.getAdSponsordID());
                values.put("StatusID", ad.getStatusID());
                values.put("RegionID", ad.getRegionID());
                values.put("CategoryID", ad.getCategoryID());
                values.put("ListerID", ad.getListerID());
                values.put("StartDate", ad.getStartDate());
                values.put("EndDate", ad.getEndDate());

                database.insertWithOnConflict("dbo_AdSponsored", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // endTransaction commits only when setTransactionSuccessful ran, and it runs before
            // close() so the transaction ends on the open handle.
            database.endTransaction();
            close();
        }

    }

    /**
     * A null where clause deletes all rows; delete returns how many, which is stored in deleted.
     */
    public void deleteAll() {
        openWithWritePermission();
        deleted = database.delete("dbo_AdSponsored", null, null);
        close();
    }
}
