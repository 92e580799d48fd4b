/*
 * Links listers to categories per region through two mapping tables: dbo_ListerCategoryMapping for
 * standard listers in dbo_Listers, and dbo_ListerPlusCategoryMapping for plus listers in
 * dbo_Listers_Plus. The two read methods join a lister table with its mapping table on ListerID,
 * filter by category and region, and copy each joined row into a ListerModel. The create methods
 * first delete the existing mappings for the category, region and lister type, then insert one
 * mapping per lister, then pass the same list to ListerDataSource or ListerPlusDataSource to store
 * the lister rows. Each helper opens and closes the inherited connection itself, so one create
 * call opens it once for the delete and once per lister, with no surrounding transaction.
 */
package com.bralara.ourbuzzmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.bralara.ourbuzzmain.models.ListerCatMappingModel;
import com.bralara.ourbuzzmain.models.ListerModel;

import java.util.ArrayList;
import java.util.List;

public class ListerCatMappingDataSource extends DataSource {

    /**
     * These values are written to the ListerType column of new mappings and also used in the
     * delete filters, so each create method clears only the mappings of its own kind.
     */
    private static final int LISTER_PLUS_TYPE = 1;
    private static final int LISTER_TYPE = 0;

    /**
     * Returns the standard listers mapped to the category within the region; the list is empty,
     * not null, when nothing matches.
     */
    public List<ListerModel> getListersByCategoryId(int categoryId, int regionId) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        List<ListerModel> listers = new ArrayList<>();

        this.openWithReadPermission();

        try {
            // The comma join with the WHERE condition gives one result row per matching mapping
            // row, so a lister mapped to the same category and region by several mapping rows
            // appears once for each of them.
            String query = "SELECT * FROM dbo_Listers listers, "
                + " dbo_ListerCategoryMapping mapper "
                + " WHERE listers.ListerID = "
                + " mapper.ListerID AND mapper.CategoryID =  ?"
                + " AND mapper.RegionID =  ?";

            db = this.database;
            // Both IDs are converted to strings because rawQuery binds its arguments as text; for
            // example, category 5 and region 2 become "5" and "2".
            cursor = db.rawQuery(query, new String[] { String.valueOf(categoryId), String.valueOf(regionId) });

            // moveToFirst returns false on an empty result and the list stays empty; otherwise the
            // loop runs getCount times, moving forward after each row.
            if (cursor.moveToFirst()) {
                for (int x = 0; x < cursor.getCount(); x++) {
                    ListerModel lister = new ListerModel();

                    lister.setListerID(cursor.getInt(cursor.getColumnIndex("ListerID")));
                    lister.setStatusID(cursor.getInt(cursor.getColumnIndex("StatusID")));
                    lister.setTypeID(cursor.getInt(cursor.getColumnIndex("TypeID")));
                    lister.setSizeID(cursor.getInt(cursor.getColumnIndex("SizeID")));
                    // BIDmember is stored as an integer, and any non-zero value becomes true, so 1
                    // gives true and 0 gives false.
                    lister.setBIDmember(cursor.getInt(cursor.getColumnIndex("BIDmember")) != 0);
                    lister.setListerTitle(cursor.getString(cursor.getColumnIndex("ListerTitle")));
                    lister.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                    lister.setAddress1(cursor.getString(cursor.getColumnIndex("Address1")));
                    lister.setAddress2(cursor.getString(cursor.getColumnIndex("Address2")));
                    lister.setAddress3(cursor.getString(cursor.getColumnIndex("Address3")));
                    lister.setTown(cursor.getString(cursor.getColumnIndex("Town")));
                    lister.setPostcode(cursor.getString(cursor.getColumnIndex("Postcode")));
                    lister.setTelephone(cursor.getString(cursor.getColumnIndex("Telephone")));
                    lister.setPostcodeDistrictID(cursor.getInt(cursor.getColumnIndex("PostcodeDistrictID")));
                    lister.setEmail(cursor.getString(cursor.getColumnIndex("Email")));
                    lister.setBullet1(cursor.getString(cursor.getColumnIndex("Bullet1")));
                    lister.setBullet2(cursor.getString(cursor.getColumnIndex("Bullet2")));
                    lister.setBullet3(cursor.getString(cursor.getColumnIndex("Bullet3")));
                    lister.setHoursMonday(cursor.getString(cursor.getColumnIndex("HoursMonday")));
                    lister.setHoursTuesday(cursor.getString(cursor.getColumnIndex("HoursTuesday")));
                    lister.setHoursWednesday(cursor.getString(cursor.getColumnIndex("HoursWednesday")));
                    lister.setHoursThursday(cursor.getString(cursor.getColumnIndex("HoursThursday")));
                    lister.setHoursFriday(cursor.getString(cursor.getColumnIndex("HoursFriday")));
                    lister.setHoursSaturday(cursor.getString(cursor.getColumnIndex("HoursSaturday")));
                    lister.setHoursSunday(cursor.getString(cursor.getColumnIndex("HoursSunday")));
                    lister.setFacebook(cursor.getString(cursor.getColumnIndex("Facebook")));
                    lister.setGoogleMaps(cursor.getString(cursor.getColumnIndex("GoogleMaps")));
                    lister.setGooglePlus(cursor.getString(cursor.getColumnIndex("GooglePlus")));
                    lister.setTwitter(cursor.getString(cursor.getColumnIndex("Twitter")));
                    lister.setPintrest(cursor.getString(cursor.getColumnIndex("Pintrest")));
                    lister.setInstagram(cursor.getString(cursor.getColumnIndex("Instagram")));
                    lister.setYouTube(cursor.getString(cursor.getColumnIndex("YouTube")));
                    lister.setWebsite(cursor.getString(cursor.getColumnIndex("Website")));
                    lister.setHoursHolidays(cursor.getString(cursor.getColumnIndex("HoursHolidays")));
                    lister.setRelevantTimes(cursor.getString(cursor.getColumnIndex("RelevantTimes")));
                    // Listing dates are copied as raw strings, with no parsing or validation here.
                    lister.setListingEndDate(cursor.getString(cursor.getColumnIndex("ListingEndDate")));
                    lister.setListingStartDate(cursor.getString(cursor.getColumnIndex("ListingStartDate")));
                    // The map coordinates are read as doubles from their own columns.
                    lister.setMapLAT(cursor.getDouble(cursor.getColumnIndex("MapLAT")));
                    lister.setMapLNG(cursor.getDouble(cursor.getColumnIndex("MapLNG")));

                    listers.add(lister);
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

        return listers;
    }

    /**
     * Does the same as getListersByCategoryId against the plus tables, reading the same column
     * names, so dbo_Listers_Plus is read with the same layout as dbo_Listers.
     */
    public List<ListerModel> getListersPlusByCategoryId(int categoryId, int regionId) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        List<ListerModel> listers = new ArrayList<>();

        this.openWithReadPermission();

        try {
            String query = "SELECT * FROM dbo_Listers_Plus listers, "
                + " dbo_ListerPlusCategoryMapping mapper "
                + " WHERE listers.ListerID = "
                + " mapper.ListerID AND mapper.CategoryID =  ?"
                + " AND mapper.RegionID =  ?";

            db = this.database;
            cursor = db.rawQuery(query, new String[] { String.valueOf(categoryId), String.valueOf(regionId) });

            // Rows are read the same way as in the standard query: nothing is read when the result
            // is empty, and otherwise one model is built per row.
            if (cursor.moveToFirst()) {
                for (int x = 0; x < cursor.getCount(); x++) {
                    ListerModel lister = new ListerModel();

                    lister.setListerID(cursor.getInt(cursor.getColumnIndex("ListerID")));
                    lister.setStatusID(cursor.getInt(cursor.getColumnIndex("StatusID")));
                    lister.setTypeID(cursor.getInt(cursor.getColumnIndex("TypeID")));
                    lister.setSizeID(cursor.getInt(cursor.getColumnIndex("SizeID")));
                    lister.setBIDmember(cursor.getInt(cursor.getColumnIndex("BIDmember")) != 0);
                    lister.setListerTitle(cursor.getString(cursor.getColumnIndex("ListerTitle")));
                    lister.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                    lister.setAddress1(cursor.getString(cursor.getColumnIndex("Address1")));
                    lister.setAddress2(cursor.getString(cursor.getColumnIndex("Address2")));
                    lister.setAddress3(cursor.getString(cursor.getColumnIndex("Address3")));
                    lister.setTown(cursor.getString(cursor.getColumnIndex("Town")));
                    lister.setPostcode(cursor.getString(cursor.getColumnIndex("Postcode")));
                    lister.setTelephone(cursor.getString(cursor.getColumnIndex("Telephone")));
                    lister.setPostcodeDistrictID(cursor.getInt(cursor.getColumnIndex("PostcodeDistrictID")));
                    lister.setEmail(cursor.getString(cursor.getColumnIndex("Email")));
                    lister.setBullet1(cursor.getString(cursor.getColumnIndex("Bullet1")));
                    lister.setBullet2(cursor.getString(cursor.getColumnIndex("Bullet2")));
                    lister.setBullet3(cursor.getString(cursor.getColumnIndex("Bullet3")));
                    lister.setHoursMonday(cursor.getString(cursor.getColumnIndex("HoursMonday")));
                    lister.setHoursTuesday(cursor.getString(cursor.getColumnIndex("HoursTuesday")));
                    lister.setHoursWednesday(cursor.getString(cursor.getColumnIndex("HoursWednesday")));
                    lister.setHoursThursday(cursor.getString(cursor.getColumnIndex("HoursThursday")));
                    lister.setHoursFriday(cursor.getString(cursor.getColumnIndex("HoursFriday")));
                    lister.setHoursSaturday(cursor.getString(cursor.getColumnIndex("HoursSaturday")));
                    lister.setHoursSunday(cursor.getString(cursor.getColumnIndex("HoursSunday")));
                    lister.setFacebook(cursor.getString(cursor.getColumnIndex("Facebook")));
                    lister.setGoogleMaps(cursor.getString(cursor.getColumnIndex("GoogleMaps")));
                    lister.setGooglePlus(cursor.getString(cursor.getColumnIndex("GooglePlus")));
                    lister.setTwitter(cursor.getString(cursor.getColumnIndex("Twitter")));
                    lister.setInstagram(cursor.getString(cursor.getColumnIndex("Instagram")));
                    lister.setPintrest(cursor.getString(cursor.getColumnIndex("Pintrest")));
                    lister.setYouTube(cursor.getString(cursor.getColumnIndex("YouTube")));
                    lister.setWebsite(cursor.getString(cursor.getColumnIndex("Website")));
                    lister.setHoursHolidays(cursor.getString(cursor.getColumnIndex("HoursHolidays")));
                    lister.setRelevantTimes(cursor.getString(cursor.getColumnIndex("RelevantTimes")));
                    lister.setListingEndDate(cursor.getString(cursor.getColumnIndex("ListingEndDate")));
                    lister.setListingStartDate(cursor.getString(cursor.getColumnIndex("ListingStartDate")));
                    lister.setMapLNG(cursor.getDouble(cursor.getColumnIndex("MapLNG")));
                    lister.setMapLAT(cursor.getDouble(cursor.getColumnIndex("MapLAT")));

                    listers.add(lister);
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

        return listers;
    }

    /**
     * bulk insert
     */
    public void createListerPlusCatMappings(int categoryId, int regionId, List<ListerModel> listers) {
        // Existing plus mappings for this category and region are removed before inserting, so the
        // given list replaces them; other regions keep theirs.
        this.deletePlusByCategoryID(categoryId, regionId, LISTER_PLUS_TYPE);
        // Each lister gets exactly one mapping row carrying this category, this region and
        // ListerType 1.
        for (ListerModel lister: listers) {
            ListerCatMappingModel cmapping = new ListerCatMappingModel();
            cmapping.setCategoryID(categoryId);
            cmapping.setListerID(lister.getListerID());
            cmapping.setListerType(LISTER_PLUS_TYPE);
            cmapping.setRegionID(regionId);

            // Each insert opens and closes the connection on its own, so a list of 20 listers
            // gives 20 separate open and close pairs.
            this.insertListerPlusMappings(cmapping);
        }

        // After the mappings are written, the same lister list is passed to a new
        // ListerPlusDataSource for createListers.
        ListerPlusDataSource listerPlusDataSource = new ListerPlusDataSource();
        listerPlusDataSource.createListers(listers);
    }

    /**
     * bulk insert
     */
    public void createListerCatMappings(int categoryId, int regionId, List<ListerModel> listers) {
        // Clears standard mappings for the category in regionId before writing the new ones.
        this.deleteByCategoryID(categoryId, regionId, LISTER_TYPE);
        // Each lister gets exactly one mapping row with ListerType 0 for this category and region.
        for (ListerModel lister: listers) {
            ListerCatMappingModel cmapping = new ListerCatMappingModel();
            cmapping.setCategoryID(categoryId);
            cmapping.setListerID(lister.getListerID());
            cmapping.setListerType(LISTER_TYPE);
            cmapping.setRegionID(regionId);

            this.insertMappings(cmapping);
        }

        // The lister rows themselves are handed to a new ListerDataSource only after all mapping
        // inserts have run.
        ListerDataSource listerDataSource = new ListerDataSource();
        listerDataSource.createListers(listers);
    }

    /**
     * Writes one row to dbo_ListerCategoryMapping; CONFLICT_REPLACE replaces any stored row that
     * collides on a unique constraint instead of failing.
     */
    public void insertMappings(ListerCatMappingModel mapping) {
        this.openWithReadPermission();
        try {
            ContentValues values = new ContentValues();

            values.put("ListerID", mapping.getListerID());
            values.put("CategoryID", mapping.getCategoryID());
            values.put("ListerType", mapping.getListerType());
            values.put("RegionID", mapping.getRegionID());

            this.database.insertWithOnConflict("dbo_ListerCategoryMapping", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
        catch (SQLiteException e){
            e.printStackTrace();
        }
        finally {
            this.close();
        }
    }

    /**
     * Writes one row to dbo_ListerPlusCategoryMapping, with the same replace-on-conflict rule as
     * insertMappings.
     */
    public void insertListerPlusMappings(ListerCatMappingModel mapping) {
        this.openWithReadPermission();
        try {
            ContentValues values = new ContentValues();

            values.put("ListerID", mapping.getListerID());
            values.put("CategoryID", mapping.getCategoryID());
            values.put("ListerType", mapping.getListerType());
            values.put("RegionID", mapping.getRegionID());

            this.database.insertWithOnConflict("dbo_ListerPlusCategoryMapping", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
        catch (SQLiteException e){
            e.printStackTrace();
        }
        finally {
            this.close();
        }
    }

    /**
     * deletes existing category to lister mappings
     */
    public boolean deleteByCategoryID(int categoryId, int regionId, int listerType) {
        // Deletes only the rows matching the category, the region and the lister type. Returns
        // true if at least one row was removed.
        this.openWithWritePermission();

        try {
            // All three filters must match for a row to be removed; for example, category 5,
            // region 2 and type 0 bind as "5", "2" and "0" and leave type-1 rows in place.
            return (this.database.delete(
                    "dbo_ListerCategoryMapping",
                    "CategoryID = ? AND RegionID = ? AND ListerType = ?",
                    new String[] { String.valueOf(categoryId), String.valueOf(regionId), String.valueOf(listerType)}) > 0);
        }
        finally {
            this.close();
        }
    }

    /**
     * deletes existing category to lister+ mappings
     */
    public boolean deletePlusByCategoryID(int categoryId, int regionId, int listerType) {
        // Uses the same three-column filter as deleteByCategoryID but on the plus mapping table,
        // returning true when at least one row was removed.
        this.openWithWritePermission();

        try {
            // createListerPlusCatMappings ignores this result, so an empty table before the insert
            // is not treated as an error.
            return (this.database.delete(
                    "dbo_ListerPlusCategoryMapping",
                    "CategoryID = ? AND RegionID = ? AND ListerType = ?",
                    new String[] { String.valueOf(categoryId), String.valueOf(regionId), String.valueOf(listerType)}) > 0);
        }
        finally {
            this.close();
        }
    }
}
