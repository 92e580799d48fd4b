/*
 * Maps dbo_AdSpace rows to AdSpaceModel objects, which add company, URL and image to the region,
 * category, status and date columns. List reads return an empty list rather than null when nothing
 * matches, while the single-row lookup returns null. Each method opens the inherited handle
 * itself, and most finish by calling both database.close() and the inherited close(). Bulk writes
 * run in one transaction with replace-on-conflict, and deleteAll empties the table.
 */
package com.bralara.ourbuzzmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bralara.ourbuzzmain.models.AdSpaceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the dbo_AdSpace table; read methods also end a transaction, if one is open,
 * and close the database handle.
 */
public class AdSpaceDataSource extends DataSource {
    /**
     * Row count removed by the latest deleteAll; 0 until it runs.
     */
    int deleted = 0;

    /**
     * Returns every row, or an empty list for an empty table; the list made here is swapped for a
     * fresh one when rows exist, so the result is never null.
     */
    public List<AdSpaceModel> getAllAds() {
        AdSpaceModel ad;
        List<AdSpaceModel> adList = new ArrayList<>();
        Cursor cursor = null;

        openWithReadPermission();
        try {
            String selectQuery = "SELECT * FROM " + "dbo_AdSpace";
            cursor = database.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                adList = new ArrayList<>();

                // A new cursor sits before the first row, so the first moveToNext lands on row 0
                // and the loop ends after the last row.
                while (cursor.moveToNext()) {
                    ad = new AdSpaceModel();

                    ad.setCategoryID(cursor.getInt(cursor.getColumnIndex("CategoryID")));
                    ad.setRegionID(cursor.getInt(cursor.getColumnIndex("RegionID")));
                    ad.setStatusID(cursor.getInt(cursor.getColumnIndex("StatusID")));
                    ad.setStartDate(cursor.getString(cursor.getColumnIndex("StartDate")));
                    ad.setEndDate(cursor.getString(cursor.getColumnIndex("EndDate")));
                    ad.setCompany(cursor.getString(cursor.getColumnIndex("Company")));
                    ad.setURL(cursor.getString(cursor.getColumnIndex("URL")));
                    ad.setImage(cursor.getString(cursor.getColumnIndex("Image")));
                    ad.setAdID(cursor.getInt(cursor.getColumnIndex("AdID")));

                    adList.add(ad);
                }
            }

        } finally {
            if (cursor != null) cursor.close();
            // This read never began a transaction, so endTransaction is called during cleanup
            // only when one is open.
            if (database.inTransaction()) database.endTransaction();
            // The raw handle is closed directly, then the inherited close() runs as well.
            database.close();
            close();
        }

        return adList;
    }

    /**
     * Inserts or replaces each model in one transaction, so a row with a clashing key overwrites
     * the old one. An exception is printed and swallowed; setTransactionSuccessful is then skipped
     * and endTransaction rolls back the whole list.
     */
    public void createAdSpaces(List<AdSpaceModel> adList) {
        ContentValues values;
        openWithWritePermission();
        database.beginTransaction();

        try {
            for (AdSpaceModel ad : adList) {
                values = new ContentValues();

                values.put("AdID", ad.getAdID());
                values.put("StatusID", ad.getStatusID());
                values.put("RegionID", ad.getRegionID());
                values.put("CategoryID", ad.getCategoryID());
                values.put("Image", ad.getImage());
                values.put("Company", ad.getCompany());
                values.put("URL", ad.getURL());
                values.put("StartDate", ad.getStartDate());
                values.put("EndDate", ad.getEndDate());

                database.insertWithOnConflict("dbo_AdSpace", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }

            database.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The transaction ends first, committing only if setTransactionSuccessful ran, before
            // either close call.
            database.endTransaction();
            database.close();
            close();
        }
    }

    /**
     * Returns every ad matching both the category and the region ID, or an empty list when none
     * match; the do-while reads the row moveToFirst reached before advancing.
     */
    public List<AdSpaceModel> getByCatIDandRegionID(int catID, int regID) {
        AdSpaceModel ad;
        List<AdSpaceModel> adlist = new ArrayList<>();

        Cursor cursor = null;

        openWithReadPermission();
        try {
            String selectQuery = "SELECT * FROM dbo_AdSpace WHERE CategoryID = ? AND RegionID = ?";
            // IDs are passed as bound selection arguments, not spliced into the SQL text.
            cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(catID), String.valueOf(regID)});
            if (cursor.moveToFirst()) {
                do {
                    ad = new AdSpaceModel();
                    ad.setCategoryID(cursor.getInt(cursor.getColumnIndex("CategoryID")));
                    ad.setRegionID(cursor.getInt(cursor.getColumnIndex("RegionID")));
                    ad.setStatusID(cursor.getInt(cursor.getColumnIndex("StatusID")));
                    ad.setStartDate(cursor.getString(cursor.getColumnIndex("StartDate")));
                    ad.setEndDate(cursor.getString(cursor.getColumnIndex("EndDate")));
                    ad.setCompany(cursor.getString(cursor.getColumnIndex("Company")));
                    ad.setURL(cursor.getString(cursor.getColumnIndex("URL")));
                    ad.setImage(cursor.getString(cursor.getColumnIndex("Image")));
                    ad.setAdID(cursor.getInt(cursor.getColumnIndex("AdID")));
                    adlist.add(ad);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) cursor.close();
            if (database.inTransaction()) database.endTransaction();
            database.close();
            close();
        }

        return adlist;
    }

    /**
     * Returns all ads for one region regardless of category, or an empty list when none match.
     */
    public List<AdSpaceModel> getByRegId(int regID) {
        AdSpaceModel ad;
        List<AdSpaceModel> ads = new ArrayList<>();
        Cursor cursor = null;

        openWithReadPermission();
        try {
            String selectQuery = "SELECT * FROM dbo_AdSpace WHERE RegionID = ? ";
            cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(regID)});
            if (cursor.moveToFirst()) {
                do {
                    ad = new AdSpaceModel();

                    ad.setCategoryID(cursor.getInt(cursor.getColumnIndex("CategoryID")));
                    ad.setRegionID(cursor.getInt(cursor.getColumnIndex("RegionID")));
                    ad.setStatusID(cursor.getInt(cursor.getColumnIndex("StatusID")));
                    ad.setStartDate(cursor.getString(cursor.getColumnIndex("StartDate")));
                    ad.setEndDate(cursor.getString(cursor.getColumnIndex("EndDate")));
                    ad.setCompany(cursor.getString(cursor.getColumnIndex("Company")));
                    ad.setURL(cursor.getString(cursor.getColumnIndex("URL")));
                    ad.setImage(cursor.getString(cursor.getColumnIndex("Image")));
                    ad.setAdID(cursor.getInt(cursor.getColumnIndex("AdID")));

                    ads.add(ad);
                } while (cursor.moveToNext());
            }
        } finally {
            // Both close calls sit inside the cursor null check, so they run only once rawQuery
            // has returned a cursor.
            if (cursor != null) {
                cursor.close();
                database.close();
                close();
            }
        }

        return ads;

    }

    /**
     * A null where clause removes every row, and delete returns the count, which is stored in
     * deleted. Only the inherited close() runs here.
     */
    public void deleteAll() {
        openWithWritePermission();
        deleted = database.delete("dbo_AdSpace", null, null);
        close();
    }

    /**
     * Returns the first row matching both IDs, or null when none matches or the query throws,
     * because exceptions are printed and swallowed here.
     */
    public AdSpaceModel getAdSpaceByCatIDandRegionID(int catID, int regID) {
        AdSpaceModel ad = null;
        Cursor cursor = null;

        openWithReadPermission();
        // Both open calls run in order, so the query uses whatever handle the write open leaves in
        // database.
        openWithWritePermission();

        try {
            String selectQuery = "SELECT * FROM dbo_AdSpace WHERE CategoryID = ? AND RegionID = ?";

            cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(catID), String.valueOf(regID)});
            if (cursor.moveToFirst()) {

                ad = new AdSpaceModel();

                ad.setCategoryID(cursor.getInt(cursor.getColumnIndex("CategoryID")));
                ad.setRegionID(cursor.getInt(cursor.getColumnIndex("RegionID")));
                ad.setStatusID(cursor.getInt(cursor.getColumnIndex("StatusID")));
                ad.setStartDate(cursor.getString(cursor.getColumnIndex("StartDate")));
                ad.setEndDate(cursor.getString(cursor.getColumnIndex("EndDate")));
                ad.setCompany(cursor.getString(cursor.getColumnIndex("Company")));
                ad.setURL(cursor.getString(cursor.getColumnIndex("URL")));
                ad.setImage(cursor.getString(cursor.getColumnIndex("Image")));
                ad.setAdID(cursor.getInt(cursor.getColumnIndex("AdID")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // As in getByRegId, closing happens only when a cursor was returned; here the
            // inherited close() comes before database.close().
            if (cursor != null) {
                cursor.close();
                close();
                database.close();
            }
        }

        return ad;
    }
}
