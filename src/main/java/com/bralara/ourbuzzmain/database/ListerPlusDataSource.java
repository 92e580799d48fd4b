/*
 * Persists lister records in the dbo_Listers_Plus table and rebuilds ListerModel objects from it.
 * Each model property maps to the column of the same name, except the image, which is stored as
 * ListingImage; the writer and both readers must keep these names in step. createListers saves a
 * batch, while getAllListers and getListerById read rows back. Every method opens the database
 * through the inherited helpers and runs inside a transaction. Each ends the transaction and
 * closes in a finally block, so callers need no setup or teardown.
 */
package com.bralara.ourbuzzmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bralara.ourbuzzmain.models.ListerModel;

import java.util.ArrayList;
import java.util.List;

public class ListerPlusDataSource extends DataSource
{
    /**
     * Saves every lister in a single transaction. A row that clashes with a unique constraint of
     * the table replaces the stored row instead of failing, so saving the same lister twice
     * updates it rather than adding a copy. If any step throws, setTransactionSuccessful is
     * skipped and endTransaction rolls the whole batch back, so either all rows are saved or none
     * are. The exception is only printed and the caller is not told. An empty list commits an
     * empty transaction.
     */
    public void createListers(List<ListerModel> listers)
    {
        openWithWritePermission();
        database.beginTransaction();

        try
        {
            for (ListerModel l: listers)
            {
                // Each lister gets its own ContentValues; a null from a getter is stored as SQL
                // NULL in that column.
                ContentValues values = new ContentValues();
                values.put("Address1", l.getAddress1());
                values.put("Address2", l.getAddress2());
                values.put("Address3", l.getAddress3());
                values.put("BIDmember", l.getBIDmember());
                values.put("Bullet1", l.getBullet1());
                values.put("Bullet2", l.getBullet2());
                values.put("Bullet3", l.getBullet3());
                values.put("Description", l.getDescription());
                values.put("Email", l.getEmail());
                values.put("Facebook", l.getFacebook());
                values.put("GoogleMaps", l.getGoogleMaps());
                values.put("GooglePlus", l.getGooglePlus());
                values.put("HoursFriday", l.getHoursFriday());
                values.put("HoursHolidays", l.getHoursHolidays());
                values.put("HoursMonday", l.getHoursMonday());
                values.put("HoursTuesday", l.getHoursTuesday());
                values.put("HoursWednesday", l.getHoursWednesday());
                values.put("HoursThursday", l.getHoursThursday());
                values.put("HoursSaturday", l.getHoursSaturday());
                values.put("HoursSunday", l.getHoursSunday());
                values.put("ListerID", l.getListerID());
                values.put("ListerTitle", l.getListerTitle());
                values.put("ListingEndDate", l.getListingEndDate());
                values.put("ListingStartDate", l.getListingStartDate());
                values.put("Postcode", l.getPostcode());
                values.put("PostcodeDistrictID", l.getPostcodeDistrictID());
                values.put("RelevantTimes", l.getRelevantTimes());
                values.put("SizeID", l.getSizeID());
                values.put("StatusID", l.getStatusID());
                values.put("Telephone", l.getTelephone());
                values.put("Town", l.getTown());
                values.put("Twitter", l.getTwitter());
                values.put("TypeID", l.getTypeID());
                values.put("Website", l.getWebsite());
                values.put("YouTube", l.getYouTube());
                // The model's image is written to the ListingImage column; both readers map that
                // column back through setImage.
                values.put("ListingImage", l.getImage());
                values.put("MapLAT", l.getMapLAT());
                values.put("MapLNG", l.getMapLNG());

                database.insertWithOnConflict("dbo_Listers_Plus", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }

            // Reached only when every insert in the loop completed; it marks the transaction so
            // that endTransaction commits it.
            database.setTransactionSuccessful();
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

        finally
        {
            // endTransaction commits if the transaction was marked successful and rolls back
            // otherwise; it runs before close so the database is not closed with the transaction
            // still open.
            database.endTransaction();
            close();
        }
    }

    /**
     * Returns every row of dbo_Listers_Plus as a model, in whatever order SQLite yields, since the
     * query has no ORDER BY. The result is null, not an empty list, when the table has no rows or
     * the query itself throws, so callers must check for null. If a column read throws partway
     * through, the rows already added stay in the list and that partial list is returned.
     */
    public List<ListerModel> getAllListers()
    {
        Cursor c = null;
        List<ListerModel> listerModels = null;

        openWithReadPermission();
        database.beginTransaction();

        try
        {
            c = database.rawQuery("SELECT * FROM dbo_Listers_Plus", null);
            // The cursor starts on row 0 and each iteration ends with moveToNext, so iteration i
            // reads row i; with 3 rows the loop reads positions 0, 1 and 2 and stops once i
            // reaches the count.
            c.moveToFirst();

            if (c.getCount() > 0)
            {
                listerModels = new ArrayList<>();

                for (int i=0; i<c.getCount(); i++)
                {
                    ListerModel l = new ListerModel();

                    l.setListerID(c.getInt(c.getColumnIndex("ListerID")));
                    l.setStatusID(c.getInt(c.getColumnIndex("StatusID")));
                    l.setTypeID(c.getInt(c.getColumnIndex("TypeID")));
                    l.setSizeID(c.getInt(c.getColumnIndex("SizeID")));
                    // BIDmember is read as an integer, so any non-zero value gives true; a stored 0
                    // or null gives false.
                    l.setBIDmember(c.getInt(c.getColumnIndex("BIDmember")) != 0);
                    l.setListerTitle(c.getString(c.getColumnIndex("ListerTitle")));
                    l.setDescription(c.getString(c.getColumnIndex("Description")));
                    l.setAddress1(c.getString(c.getColumnIndex("Address1")));
                    l.setAddress2(c.getString(c.getColumnIndex("Address2")));
                    l.setAddress3(c.getString(c.getColumnIndex("Address3")));
                    l.setTown(c.getString(c.getColumnIndex("Town")));
                    l.setPostcode(c.getString(c.getColumnIndex("Postcode")));
                    l.setTelephone(c.getString(c.getColumnIndex("Telephone")));
                    l.setPostcodeDistrictID(c.getInt(c.getColumnIndex("PostcodeDistrictID")));
                    l.setEmail(c.getString(c.getColumnIndex("Email")));
                    l.setBullet1(c.getString(c.getColumnIndex("Bullet1")));
                    l.setBullet2(c.getString(c.getColumnIndex("Bullet2")));
                    l.setBullet3(c.getString(c.getColumnIndex("Bullet3")));
                    l.setHoursMonday(c.getString(c.getColumnIndex("HoursMonday")));
                    l.setHoursTuesday(c.getString(c.getColumnIndex("HoursTuesday")));
                    l.setHoursWednesday(c.getString(c.getColumnIndex("HoursWednesday")));
                    l.setHoursThursday(c.getString(c.getColumnIndex("HoursThursday")));
                    l.setHoursFriday(c.getString(c.getColumnIndex("HoursFriday")));
                    l.setHoursSaturday(c.getString(c.getColumnIndex("HoursSaturday")));
                    l.setHoursSunday(c.getString(c.getColumnIndex("HoursSunday")));
                    l.setFacebook(c.getString(c.getColumnIndex("Facebook")));
                    l.setGoogleMaps(c.getString(c.getColumnIndex("GoogleMaps")));
                    l.setGooglePlus(c.getString(c.getColumnIndex("GooglePlus")));
                    l.setTwitter(c.getString(c.getColumnIndex("Twitter")));
                    l.setYouTube(c.getString(c.getColumnIndex("YouTube")));
                    l.setWebsite(c.getString(c.getColumnIndex("Website")));
                    l.setHoursHolidays(c.getString(c.getColumnIndex("HoursHolidays")));
                    l.setRelevantTimes(c.getString(c.getColumnIndex("RelevantTimes")));
                    l.setListingEndDate(c.getString(c.getColumnIndex("ListingEndDate")));
                    l.setListingStartDate(c.getString(c.getColumnIndex("ListingStartDate")));
                    l.setImage(c.getString(c.getColumnIndex("ListingImage")));
                    l.setMapLNG(c.getDouble(c.getColumnIndex("MapLNG")));
                    l.setMapLAT(c.getDouble(c.getColumnIndex("MapLAT")));

                    listerModels.add(l);

                    c.moveToNext();
                }
            }

            // Nothing is written here; marking the transaction successful makes endTransaction
            // commit rather than roll back.
            database.setTransactionSuccessful();
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

        finally
        {
            // The cursor is still null if rawQuery threw, hence the check.
            if (c != null)
            {
                c.close();
            }

            database.endTransaction();
            database.close();
        }

        return listerModels;
    }

    /**
     * Looks up one lister by ListerID and always returns a non-null model. When no row matches, or
     * the query throws, the result is a freshly constructed ListerModel with its default values.
     * If a read throws midway, the model comes back partly filled. Callers tell "not found" apart
     * from a real lister by inspecting fields such as the ID. If several rows share the ID, only
     * the first one the cursor returns is read.
     */
    public ListerModel getListerById(int listerId)
    {
        Cursor c = null;
        ListerModel l = new ListerModel();

        openWithReadPermission();
        // Unlike getAllListers, this read never calls setTransactionSuccessful, so endTransaction
        // in the finally block rolls the transaction back; no data is changed either way.
        database.beginTransaction();

        try
        {
            // The ID is passed as a bound ? argument rather than built into the SQL text.
            c = database.rawQuery("SELECT * FROM dbo_Listers_Plus WHERE ListerID = ?", new String[]{String.valueOf(listerId)});
            c.moveToFirst();

            // moveToFirst has already run; the count check keeps the column reads off an empty
            // cursor.
            if (c.getCount() > 0)
            {
                l.setAddress1(c.getString(c.getColumnIndex("Address1")));
                l.setAddress2(c.getString(c.getColumnIndex("Address2")));
                l.setAddress3(c.getString(c.getColumnIndex("Address3")));
                l.setBIDmember(c.getInt(c.getColumnIndex("BIDmember")) != 0);
                l.setBullet1(c.getString(c.getColumnIndex("Bullet1")));
                l.setBullet2(c.getString(c.getColumnIndex("Bullet2")));
                l.setBullet3(c.getString(c.getColumnIndex("Bullet3")));
                l.setDescription(c.getString(c.getColumnIndex("Description")));
                l.setEmail(c.getString(c.getColumnIndex("Email")));
                l.setFacebook(c.getString(c.getColumnIndex("Facebook")));
                l.setGoogleMaps(c.getString(c.getColumnIndex("GoogleMaps")));
                l.setGooglePlus(c.getString(c.getColumnIndex("GooglePlus")));
                l.setHoursMonday(c.getString(c.getColumnIndex("HoursMonday")));
                l.setHoursTuesday(c.getString(c.getColumnIndex("HoursTuesday")));
                l.setHoursWednesday(c.getString(c.getColumnIndex("HoursWednesday")));
                l.setHoursThursday(c.getString(c.getColumnIndex("HoursThursday")));
                l.setHoursFriday(c.getString(c.getColumnIndex("HoursFriday")));
                l.setHoursSaturday(c.getString(c.getColumnIndex("HoursSaturday")));
                l.setHoursSunday(c.getString(c.getColumnIndex("HoursSunday")));
                l.setHoursHolidays(c.getString(c.getColumnIndex("HoursHolidays")));
                l.setListerID(c.getInt(c.getColumnIndex("ListerID")));
                l.setListerTitle(c.getString(c.getColumnIndex("ListerTitle")));
                l.setListingEndDate(c.getString(c.getColumnIndex("ListingEndDate")));
                l.setListingStartDate(c.getString(c.getColumnIndex("ListingStartDate")));
                l.setPostcode(c.getString(c.getColumnIndex("Postcode")));
                l.setPostcodeDistrictID(c.getInt(c.getColumnIndex("PostcodeDistrictID")));
                l.setSizeID(c.getInt(c.getColumnIndex("SizeID")));
                l.setStatusID(c.getInt(c.getColumnIndex("StatusID")));
                l.setRelevantTimes(c.getString(c.getColumnIndex("RelevantTimes")));
                l.setTelephone(c.getString(c.getColumnIndex("Telephone")));
                l.setTown(c.getString(c.getColumnIndex("Town")));
                l.setTwitter(c.getString(c.getColumnIndex("Twitter")));
                l.setWebsite(c.getString(c.getColumnIndex("Website")));
                l.setYouTube(c.getString(c.getColumnIndex("YouTube")));
                l.setTypeID(c.getInt(c.getColumnIndex("TypeID")));
                l.setImage(c.getString(c.getColumnIndex("ListingImage")));
                l.setMapLAT(c.getDouble(c.getColumnIndex("MapLAT")));
                l.setMapLNG(c.getDouble(c.getColumnIndex("MapLNG")));
            }

            c.close();
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

        finally
        {
            if (c != null)
            {
                c.close();
            }

            database.endTransaction();
            close();
        }

        return l;
    }
}
