/*
 * Moves lister records between ListerModel objects and the dbo_Listers SQLite table, one column
 * per model property. createListers writes a batch inside one write transaction. getAllListers and
 * getListerById each run a query inside a transaction and copy cursor rows back into ListerModel
 * objects. Every public method opens the inherited database connection itself and, in a finally
 * block, ends the transaction and closes the connection, so no connection needs to be open
 * beforehand. Exceptions are printed and swallowed, so callers see a failure only as a null,
 * partial or default-valued result, or as nothing at all for writes.
 */
package com.bralara.ourbuzzmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bralara.ourbuzzmain.models.ListerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method relies on the database field and the open and close helpers inherited from
 * DataSource; it calls an open helper first and releases the connection in its finally block.
 */
public class ListerDataSource extends DataSource{

    /**
     * Inserts or replaces every lister in the list within one transaction, so either all rows are
     * written or none are. If any put or insert throws, the catch skips setTransactionSuccessful
     * and endTransaction rolls the batch back. A null list throws inside the try and is rolled
     * back the same way, and an empty list commits an empty transaction.
     */
    public void createListers(List<ListerModel> listers){
        // Open database connection
        this.openWithWritePermission();

        // Start a transaction
        database.beginTransaction();

        try {

            for (ListerModel lister : listers) {
                // create a ContentValues object which contains name value pairs
                final ContentValues contentValues = new ContentValues();

                // Added all data no matter if null or not
                contentValues.put("Address1", lister.getAddress1());
                contentValues.put("Address2", lister.getAddress2());
                contentValues.put("Address3", lister.getAddress3());
                contentValues.put("BIDmember", lister.getBIDmember());
                contentValues.put("Bullet1", lister.getBullet1());
                contentValues.put("Bullet2", lister.getBullet2());
                contentValues.put("Bullet3", lister.getBullet3());
                contentValues.put("Description", lister.getDescription());
                contentValues.put("Email", lister.getEmail());
                contentValues.put("Facebook", lister.getFacebook());
                contentValues.put("GoogleMaps", lister.getGoogleMaps());
                contentValues.put("GooglePlus", lister.getGooglePlus());
                contentValues.put("HoursFriday", lister.getHoursFriday());
                contentValues.put("HoursHolidays", lister.getHoursHolidays());
                contentValues.put("HoursMonday", lister.getHoursMonday());
                contentValues.put("HoursTuesday", lister.getHoursTuesday());
                contentValues.put("HoursWednesday", lister.getHoursWednesday());
                contentValues.put("HoursThursday", lister.getHoursThursday());
                contentValues.put("HoursSaturday", lister.getHoursSaturday());
                contentValues.put("HoursSunday", lister.getHoursSunday());
                contentValues.put("ListerID", lister.getListerID());
                contentValues.put("ListerTitle", lister.getListerTitle());
                contentValues.put("ListingEndDate", lister.getListingEndDate());
                contentValues.put("ListingStartDate", lister.getListingStartDate());
                contentValues.put("Postcode", lister.getPostcode());
                contentValues.put("PostcodeDistrictID", lister.getPostcodeDistrictID());
                contentValues.put("RelevantTimes", lister.getRelevantTimes());
                contentValues.put("SizeID", lister.getSizeID());
                contentValues.put("StatusID", lister.getStatusID());
                contentValues.put("Telephone", lister.getTelephone());
                contentValues.put("Town", lister.getTown());
                contentValues.put("Twitter", lister.getTwitter());
                // The column key is spelled Pintrest while the getter is getPinterest; both
                // readers below read the same Pintrest key, so this spelling has to match the
                // table and both readers.
                contentValues.put("Pintrest", lister.getPinterest());
                contentValues.put("Instagram", lister.getInstagram());
                contentValues.put("TypeID", lister.getTypeID());
                contentValues.put("Website", lister.getWebsite());
                contentValues.put("ShareUrl", lister.getShareUrl());
                contentValues.put("YouTube", lister.getYouTube());
                // The image is stored under ListingImage, which both readers map back through
                // setImage.
                contentValues.put("ListingImage", lister.getImage());

                // Map coordinates
                contentValues.put("MapLAT", lister.getMapLAT());
                // Latitude and longitude go into separate columns, which the readers fetch back
                // with getDouble.
                contentValues.put("MapLNG", lister.getMapLNG());

                // Insert into main database table
                // Based on conflict resolution policy, so replacing the old entry.
                database.insertWithOnConflict("dbo_Listers", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);

            } database.setTransactionSuccessful();

        } catch (Exception e) {
            // The method returns normally after printing, so a caller cannot tell a rolled-back
            // batch from a committed one.
            e.printStackTrace();

        } finally {

            // close the database connection
            database.endTransaction();
            // Closing comes after endTransaction, so the transaction is finished on the same
            // connection that began it.
            this.close();

        }

    }

    /**
     * Reads every row of dbo_Listers, in cursor order, into a new ArrayList of ListerModel. It
     * returns null, not an empty list, when the table has no rows or when the query itself throws.
     * If a row fails midway, the rows copied before it are returned.
     */
    public List<ListerModel> getAllListers() {

        // Staying null until at least one row is found is what gives callers the null result for
        // an empty table.
        List<ListerModel> listers = null;

        // Open the database for reading
        this.openWithReadPermission();

        // Start transaction
        database.beginTransaction();

        // Declared outside the try so the finally block can close it even when rawQuery or a
        // getter throws.
        Cursor cursor = null;

        try {

            // Query to get all listers
            cursor = database.rawQuery("SELECT * FROM dbo_Listers", null);

            // Move pointer to first position
            cursor.moveToFirst();

            //Initialise list object
            if(cursor.getCount() > 0 ) {
                listers = new ArrayList<>();

                // The count is read once into c and the cursor advances with moveToNext after each
                // row, so with 3 rows i runs 0, 1, 2 and reads the rows in that order.
                for (int i = 0, c = cursor.getCount(); i < c; i++) {

                    // Extract lister information from cursor
                    ListerModel lister = new ListerModel();
                    // getColumnIndex returns -1 for a name that is not in the result; reading
                    // index -1 throws, which ends the loop and leaves the list partly filled.
                    lister.setListerID(cursor.getInt(cursor.getColumnIndex("ListerID")));
                    lister.setStatusID(cursor.getInt(cursor.getColumnIndex("StatusID")));
                    lister.setTypeID(cursor.getInt(cursor.getColumnIndex("TypeID")));
                    lister.setSizeID(cursor.getInt(cursor.getColumnIndex("SizeID")));
                    // The value is read as an integer, so any non-zero value gives true. Null or 0
                    // gives false.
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
                    // Reads the Pintrest key written by createListers and passes it to
                    // setPintrest.
                    lister.setPintrest(cursor.getString(cursor.getColumnIndex("Pintrest")));
                    lister.setInstagram(cursor.getString(cursor.getColumnIndex("Instagram")));
                    lister.setYouTube(cursor.getString(cursor.getColumnIndex("YouTube")));
                    lister.setWebsite(cursor.getString(cursor.getColumnIndex("Website")));
                    lister.setShareUrl(cursor.getString(cursor.getColumnIndex("ShareUrl")));

                    lister.setHoursHolidays(cursor.getString(cursor.getColumnIndex("HoursHolidays")));

                    lister.setRelevantTimes(cursor.getString(cursor.getColumnIndex("RelevantTimes")));
                    lister.setListingEndDate(cursor.getString(cursor.getColumnIndex("ListingEndDate")));
                    lister.setListingStartDate(cursor.getString(cursor.getColumnIndex("ListingStartDate")));

                    lister.setImage(cursor.getString(cursor.getColumnIndex("ListingImage")));

                    // Map coordinates
                    lister.setMapLAT(cursor.getDouble(cursor.getColumnIndex("MapLAT")));
                    lister.setMapLNG(cursor.getDouble(cursor.getColumnIndex("MapLNG")));

                    // Add lister to list
                    listers.add(lister);

                    // Move cursor to next position
                    cursor.moveToNext();
                }
            }

            // Set transaction as successful
            database.setTransactionSuccessful();

        } catch (Exception e) {
            // Because the exception is swallowed, the method still returns whatever listers holds
            // at this point: null, or the rows read so far.
            e.printStackTrace();
        } finally {

            // If cursor has been initialised then close it
            if (cursor != null) {
                // Releasing the cursor before endTransaction lets the read finish before the
                // transaction and connection are closed.
                cursor.close();
            }

            // Close transaction and close database
            database.endTransaction();
            // Closes the SQLiteDatabase object directly, rather than through the inherited close
            // helper that the other two methods call.
            database.close();
        }

        // return list object
        return listers;
    }

    /*
     *   Takes a ListerID and returns the data related to this ID
     */

    public ListerModel getListerById(int listerId){
        // The model is created before querying, so the method never returns null. With no matching
        // row, callers get a ListerModel holding only its default values. If an error occurs after
        // some setters have run, they get a partly filled one.
        ListerModel lister = new ListerModel();

        // Open the database for reading
        this.openWithReadPermission();

        // Start transaction
        database.beginTransaction();

        // Kept outside the try so that the finally block can reach it on every path.
        Cursor cursor = null;

        // The ID is bound to the ? placeholder as a selection argument, so listerId 42 becomes the
        // string "42" rather than being spliced into the SQL text.
        try {

            // Where find the one item with the ID passed to this method

            String query = "SELECT * FROM dbo_Listers WHERE ListerID = ?";

            // Query to get a lister by its ID
            cursor = database.rawQuery(query ,new String[] { String.valueOf(listerId) });

            // Move pointer to first position
            cursor.moveToFirst();

            // Only the first row is read. If several rows shared a ListerID, the rest would be
            // ignored.
            if(cursor.getCount() > 0 ) {

                    // Extract lister information from cursor
                    lister.setAddress1(cursor.getString(cursor.getColumnIndex("Address1")));
                    lister.setAddress2(cursor.getString(cursor.getColumnIndex("Address2")));
                    lister.setAddress3(cursor.getString(cursor.getColumnIndex("Address3")));
                    lister.setBIDmember(cursor.getInt(cursor.getColumnIndex("BIDmember")) != 0);
                    lister.setBullet1(cursor.getString(cursor.getColumnIndex("Bullet1")));
                    lister.setBullet2(cursor.getString(cursor.getColumnIndex("Bullet2")));
                    lister.setBullet3(cursor.getString(cursor.getColumnIndex("Bullet3")));
                    lister.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                    lister.setEmail(cursor.getString(cursor.getColumnIndex("Email")));
                    lister.setFacebook(cursor.getString(cursor.getColumnIndex("Facebook")));
                    lister.setGoogleMaps(cursor.getString(cursor.getColumnIndex("GoogleMaps")));
                    lister.setGooglePlus(cursor.getString(cursor.getColumnIndex("GooglePlus")));
                    lister.setHoursMonday(cursor.getString(cursor.getColumnIndex("HoursMonday")));
                    lister.setHoursTuesday(cursor.getString(cursor.getColumnIndex("HoursTuesday")));
                    lister.setHoursWednesday(cursor.getString(cursor.getColumnIndex("HoursWednesday")));
                    lister.setHoursThursday(cursor.getString(cursor.getColumnIndex("HoursThursday")));
                    lister.setHoursFriday(cursor.getString(cursor.getColumnIndex("HoursFriday")));
                    lister.setHoursSaturday(cursor.getString(cursor.getColumnIndex("HoursSaturday")));
                    lister.setHoursSunday(cursor.getString(cursor.getColumnIndex("HoursSunday")));
                    lister.setHoursHolidays(cursor.getString(cursor.getColumnIndex("HoursHolidays")));
                    lister.setRelevantTimes(cursor.getString(cursor.getColumnIndex("RelevantTimes")));
                    lister.setListerID(cursor.getInt(cursor.getColumnIndex("ListerID")));
                    lister.setListerTitle(cursor.getString(cursor.getColumnIndex("ListerTitle")));
                    lister.setListingEndDate(cursor.getString(cursor.getColumnIndex("ListingEndDate")));
                    lister.setListingStartDate(cursor.getString(cursor.getColumnIndex("ListingStartDate")));
                    lister.setPostcode(cursor.getString(cursor.getColumnIndex("Postcode")));
                    lister.setPostcodeDistrictID(cursor.getInt(cursor.getColumnIndex("PostcodeDistrictID")));
                    lister.setSizeID(cursor.getInt(cursor.getColumnIndex("SizeID")));
                    lister.setStatusID(cursor.getInt(cursor.getColumnIndex("StatusID")));
                    lister.setTelephone(cursor.getString(cursor.getColumnIndex("Telephone")));
                    lister.setTown(cursor.getString(cursor.getColumnIndex("Town")));
                    lister.setTwitter(cursor.getString(cursor.getColumnIndex("Twitter")));
                    lister.setPintrest(cursor.getString(cursor.getColumnIndex("Pintrest")));
                    lister.setInstagram(cursor.getString(cursor.getColumnIndex("Instagram")));
                    lister.setWebsite(cursor.getString(cursor.getColumnIndex("Website")));
                    lister.setShareUrl(cursor.getString(cursor.getColumnIndex("ShareUrl")));
                    lister.setYouTube(cursor.getString(cursor.getColumnIndex("YouTube")));
                    lister.setTypeID(cursor.getInt(cursor.getColumnIndex("TypeID")));

                    // Image with latlng
                    lister.setImage(cursor.getString(cursor.getColumnIndex("ListingImage")));
                    // Coordinates are read as doubles, matching the MapLAT and MapLNG values
                    // written in createListers.
                    lister.setMapLAT(cursor.getDouble(cursor.getColumnIndex("MapLAT")));
                    lister.setMapLNG(cursor.getDouble(cursor.getColumnIndex("MapLNG")));
            }

            // Close the cursor!
            cursor.close();

        } catch (Exception e) {
            // The error is only printed; the possibly partly filled model is still returned below.
            e.printStackTrace();
        } finally {

            // If cursor has been initialised then close it
            if (cursor != null) {
                // The cursor may already have been closed at the end of the try. This close also
                // covers the path where an exception skipped that step.
                cursor.close();
            }

            // Close transaction and close database
            database.endTransaction();
            // Uses the inherited close helper, as createListers does, once the transaction has
            // ended.
            close();

        }

        // return lister object
        return lister;

    }
}
