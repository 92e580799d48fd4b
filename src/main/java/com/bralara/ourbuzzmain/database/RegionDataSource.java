/*
 * Reads and writes region rows in the dbo_Region SQLite table, turning each row into a RegionModel
 * and copying the same sixteen columns on every read and write. Each method opens the inherited
 * database handle for reading or writing and calls close before returning, so calls stand alone
 * with no required order. List readers walk a cursor and build one model per row. Single lookups
 * use only the first matching row. Writes run as one transaction of replace-on-conflict inserts,
 * so a batch is either kept whole or rolled back.
 */
package com.bralara.ourbuzzmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.bralara.ourbuzzmain.helper.HomeTypes;
import com.bralara.ourbuzzmain.models.RegionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances come only from newInstance, because the constructor is private.
 */
public class RegionDataSource extends DataSource
{
    /**
     * Number of rows removed by the last deleteAllRegions call on this instance; it stays 0 until
     * that method runs.
     */
    int deletedRegions = 0;

    private RegionDataSource()
    {
    }

    /**
     * Every call builds a new object, so no state is shared between callers.
     */
    public static RegionDataSource newInstance()
    {
        return new RegionDataSource();
    }

    /**
     * Returns every region row in whatever order SQLite yields, since the query has no ORDER BY.
     * An empty table gives an empty list, never null.
     */
    public List<RegionModel> getAllRegions()
    {
        Cursor cursor = null;
        List<RegionModel> regionZ = new ArrayList<>();
        this.openWithReadPermission();
        try
        {
            cursor = this.database.rawQuery("SELECT * FROM dbo_Region", null);
            // moveToFirst puts the cursor on row one. The loop then reads getCount rows, calling
            // moveToNext after each. For 3 rows, i = 0, 1, 2 read rows one to three, and the last
            // moveToNext goes past the end without another read.
            cursor.moveToFirst();
            if (cursor.getCount() > 0)
            {
                regionZ = new ArrayList<>();
                int nSize = cursor.getCount();
                for (int i = 0; i < nSize; i++)
                {
                    RegionModel model = new RegionModel();
                    model.setBannerImage(cursor.getString(cursor.getColumnIndex("Banner_Image")));
                    model.setIconImage(cursor.getString(cursor.getColumnIndex("Icon_Image")));
                    // NoSearch is stored as an integer, and any value above 0 becomes true: 1
                    // gives true and 0 gives false. This matches the 1/0 written by the create
                    // methods.
                    model.setNoSearch(cursor.getInt(cursor.getColumnIndex("NoSearch")) > 0);
                    model.setRegionID(cursor.getInt(cursor.getColumnIndex("RegionID")));
                    model.setSortOrder(cursor.getInt(cursor.getColumnIndex("Sort_Order")));
                    model.setRegionTitle(cursor.getString(cursor.getColumnIndex("RegionTitle")));
                    model.setStatusID(cursor.getInt(cursor.getColumnIndex("StatusID")));
                    model.setURLAlias(cursor.getString(cursor.getColumnIndex("URLAlias")));
                    model.setColorTextID(cursor.getInt(cursor.getColumnIndex("ColorTextID")));
                    model.setColorBackground(cursor.getString(cursor.getColumnIndex("ColorBackground")));
                    model.setColorIcons(cursor.getString(cursor.getColumnIndex("ColorIcons")));
                    model.setText(cursor.getString(cursor.getColumnIndex("Text")));
                    model.set_class(cursor.getString(cursor.getColumnIndex("Class")));
                    model.setHex(cursor.getString(cursor.getColumnIndex("Hex")));
                    model.setWebsite(cursor.getString(cursor.getColumnIndex("Website")));
                    model.setParentRegionID(cursor.getInt(cursor.getColumnIndex("ParentRegionID")));

                    regionZ.add(model);
                    cursor.moveToNext();
                }
            }
        }
        finally
        {
            // The cursor is still null if rawQuery threw, hence the check. The database is closed
            // on both the normal and the failing path.
            if (cursor != null)
            {
                cursor.close();
            }
            this.close();
        }
        return regionZ;
    }

    /**
     * Returns the direct children of region iID, each marked HomeTypes.DYNAMIC. The id is passed
     * as a bound argument rather than built into the SQL text. No matching rows gives an empty
     * list.
     */
    public List<RegionModel> getAllRegionsByParentId(int iID)
    {
        List<RegionModel> regionZ = new ArrayList<>();
        Cursor cursor = null;
        this.openWithReadPermission();
        try
        {
            cursor = this.database.rawQuery("SELECT * FROM dbo_Region WHERE ParentRegionID = ?", new String[]{String.valueOf(iID)});
            cursor.moveToFirst();
            if (cursor.getCount() > 0)
            {
                regionZ = new ArrayList<>();
                int nSize = cursor.getCount();
                for (int i = 0; i < nSize; i++)
                {
                    RegionModel model = new RegionModel();
                    model.setBannerImage(cursor.getString(cursor.getColumnIndex("Banner_Image")));
                    model.setIconImage(cursor.getString(cursor.getColumnIndex("Icon_Image")));
                    model.setNoSearch(cursor.getInt(cursor.getColumnIndex("NoSearch")) > 0);
                    model.setRegionID(cursor.getInt(cursor.getColumnIndex("RegionID")));
                    model.setSortOrder(cursor.getInt(cursor.getColumnIndex("Sort_Order")));
                    model.setRegionTitle(cursor.getString(cursor.getColumnIndex("RegionTitle")));
                    model.setStatusID(cursor.getInt(cursor.getColumnIndex("StatusID")));
                    model.setURLAlias(cursor.getString(cursor.getColumnIndex("URLAlias")));
                    model.setColorTextID(cursor.getInt(cursor.getColumnIndex("ColorTextID")));
                    model.setColorBackground(cursor.getString(cursor.getColumnIndex("ColorBackground")));
                    model.setColorIcons(cursor.getString(cursor.getColumnIndex("ColorIcons")));
                    model.setText(cursor.getString(cursor.getColumnIndex("Text")));
                    model.set_class(cursor.getString(cursor.getColumnIndex("Class")));
                    model.setHex(cursor.getString(cursor.getColumnIndex("Hex")));
                    model.setWebsite(cursor.getString(cursor.getColumnIndex("Website")));
                    model.setParentRegionID(cursor.getInt(cursor.getColumnIndex("ParentRegionID")));
                    // No other reader in this class sets homeTypes; the others leave it at
                    // whatever RegionModel holds by default.
                    model.homeTypes = HomeTypes.DYNAMIC;

                    regionZ.add(model);
                    cursor.moveToNext();
                }
            }
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
            this.close();
        }
        return regionZ;
    }

    /**
     * Looks up one region by id and never returns null. A missing id yields a fresh model whose
     * RegionID is -1 and whose other fields are left at their defaults. If several rows share the
     * id, only the first is read.
     */
    public RegionModel getRegionDetail(int iID)
    {
        Cursor cursor = null;
        this.openWithReadPermission();
        // The read runs inside a transaction. The finally block marks it successful, ends it and
        // only then closes, because both transaction calls need the handle still open.
        this.database.beginTransaction();
        try
        {
            cursor = this.database.rawQuery("SELECT * FROM dbo_Region WHERE RegionID = ?", new String[]{String.valueOf(iID)});
            cursor.moveToFirst();
            RegionModel model;
            if (cursor.getCount() > 0)
            {
                model = new RegionModel();
                model.setBannerImage(cursor.getString(cursor.getColumnIndex("Banner_Image")));
                model.setIconImage(cursor.getString(cursor.getColumnIndex("Icon_Image")));
                model.setNoSearch(cursor.getInt(cursor.getColumnIndex("NoSearch")) > 0);
                model.setRegionID(cursor.getInt(cursor.getColumnIndex("RegionID")));
                model.setSortOrder(cursor.getInt(cursor.getColumnIndex("Sort_Order")));
                model.setRegionTitle(cursor.getString(cursor.getColumnIndex("RegionTitle")));
                model.setStatusID(cursor.getInt(cursor.getColumnIndex("StatusID")));
                model.setURLAlias(cursor.getString(cursor.getColumnIndex("URLAlias")));
                model.setColorTextID(cursor.getInt(cursor.getColumnIndex("ColorTextID")));
                model.setColorBackground(cursor.getString(cursor.getColumnIndex("ColorBackground")));
                model.setColorIcons(cursor.getString(cursor.getColumnIndex("ColorIcons")));
                model.setText(cursor.getString(cursor.getColumnIndex("Text")));
                model.set_class(cursor.getString(cursor.getColumnIndex("Class")));
                model.setHex(cursor.getString(cursor.getColumnIndex("Hex")));
                model.setWebsite(cursor.getString(cursor.getColumnIndex("Website")));
                model.setParentRegionID(cursor.getInt(cursor.getColumnIndex("ParentRegionID")));
            }
            else
            {
                // RegionID -1 marks a region that was not found
                model = new RegionModel();
                model.setRegionID(-1);
            }
            return model;
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
            // Marking success before endTransaction makes the end a commit rather than a rollback.
            this.database.setTransactionSuccessful();
            this.database.endTransaction();
            this.close();
        }
    }

    /**
     * Same lookup keyed by title, but it returns null when nothing matches, so callers must check
     * for null. With a null title, String.valueOf gives the text "null", which is then searched
     * for literally. If several rows share a title, only the first is read.
     */
    public RegionModel getRegionDetailByName(String regionTitle)
    {
        Cursor cursor = null;
        RegionModel model = null;
        this.openWithReadPermission();
        this.database.beginTransaction();
        try
        {
            cursor = this.database.rawQuery("SELECT * FROM dbo_Region WHERE RegionTitle = ?", new String[]{String.valueOf(regionTitle)});
            cursor.moveToFirst();
            if (cursor.getCount() > 0)
            {
                model = new RegionModel();
                model.setBannerImage(cursor.getString(cursor.getColumnIndex("Banner_Image")));
                model.setIconImage(cursor.getString(cursor.getColumnIndex("Icon_Image")));
                model.setNoSearch(cursor.getInt(cursor.getColumnIndex("NoSearch")) > 0);
                model.setRegionID(cursor.getInt(cursor.getColumnIndex("RegionID")));
                model.setSortOrder(cursor.getInt(cursor.getColumnIndex("Sort_Order")));
                model.setRegionTitle(cursor.getString(cursor.getColumnIndex("RegionTitle")));
                model.setStatusID(cursor.getInt(cursor.getColumnIndex("StatusID")));
                model.setURLAlias(cursor.getString(cursor.getColumnIndex("URLAlias")));
                model.setColorTextID(cursor.getInt(cursor.getColumnIndex("ColorTextID")));
                model.setColorBackground(cursor.getString(cursor.getColumnIndex("ColorBackground")));
                model.setColorIcons(cursor.getString(cursor.getColumnIndex("ColorIcons")));
                model.setText(cursor.getString(cursor.getColumnIndex("Text")));
                model.set_class(cursor.getString(cursor.getColumnIndex("Class")));
                model.setHex(cursor.getString(cursor.getColumnIndex("Hex")));
                model.setWebsite(cursor.getString(cursor.getColumnIndex("Website")));
                model.setParentRegionID(cursor.getInt(cursor.getColumnIndex("ParentRegionID")));
            }

            // Still null here when the cursor was empty.
            return model;
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
            this.database.setTransactionSuccessful();
            this.database.endTransaction();
            this.close();
        }
    }

    /**
     * Writes each model as a row, keeping the model's own ParentRegionID. A null list throws
     * before any row is written. An SQLiteException is printed and swallowed, so the caller sees a
     * normal return while the whole batch is rolled back.
     */
    public void createRegions(List<RegionModel> list)
    {
        this.openWithWritePermission();
        this.database.beginTransaction();
        try
        {
            for (RegionModel news : list)
            {
                ContentValues cv = new ContentValues();
                cv.put("Banner_Image", news.getBannerImage());
                cv.put("Icon_Image", news.getIconImage());
                // Booleans are stored as 1 or 0 so that the readers' "> 0" test recovers them.
                cv.put("NoSearch", news.getNoSearch() ? 1 : 0);
                cv.put("RegionID", news.getRegionID());
                cv.put("RegionTitle", news.getRegionTitle());
                cv.put("Sort_Order", news.getSortOrder());
                cv.put("StatusID", news.getStatusID());
                cv.put("ParentRegionID", news.getParentRegionID());
                cv.put("URLAlias", news.getURLAlias());
                cv.put("ColorTextID", news.getColorTextID());
                cv.put("ColorBackground", news.getColorBackground());
                cv.put("ColorIcons", news.getColorIcons());
                cv.put("Text", news.getText());
                cv.put("Class", news.get_class());
                cv.put("Hex", news.getHex());
                cv.put("Website", news.getWebsite());

                // A row that clashes with an existing row on a unique or primary key constraint
                // replaces it. Re-sending the same regions therefore updates them rather than
                // failing.
                this.database.insertWithOnConflict("dbo_Region", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            }
            // Success is marked only after the loop finishes, so a failure on, say, the third of
            // five rows discards the first two as well.
            this.database.setTransactionSuccessful();
        }
        catch (SQLiteException ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            // endTransaction commits only if success was marked and rolls back otherwise. It runs
            // on every path before the handle is closed.
            this.database.endTransaction();
            this.close();
        }
    }

    /**
     * Like createRegions, but every row gets ParentRegionID iID whatever the model holds, so these
     * rows are what getAllRegionsByParentId(iID) later returns. A null list is skipped and an
     * empty transaction is committed.
     */
    public void createRegionsWithParentID(List<RegionModel> list, int iID)
    {
        this.openWithWritePermission();
        this.database.beginTransaction();
        try
        {
            if (list != null)
            {
                for (RegionModel news : list)
                {
                    ContentValues cv = new ContentValues();
                    cv.put("Banner_Image", news.getBannerImage());
                    cv.put("Icon_Image", news.getIconImage());
                    cv.put("NoSearch", news.getNoSearch() ? 1 : 0);
                    cv.put("RegionID", news.getRegionID());
                    cv.put("Sort_Order", news.getSortOrder());
                    cv.put("RegionTitle", news.getRegionTitle());
                    cv.put("StatusID", news.getStatusID());
                    // The argument overrides each model's own parent id here.
                    cv.put("ParentRegionID", iID);
                    cv.put("URLAlias", news.getURLAlias());
                    cv.put("ColorTextID", news.getColorTextID());
                    cv.put("ColorBackground", news.getColorBackground());
                    cv.put("ColorIcons", news.getColorIcons());
                    cv.put("Text", news.getText());
                    cv.put("Class", news.get_class());
                    cv.put("Hex", news.getHex());
                    cv.put("Website", news.getWebsite());

                    this.database.insertWithOnConflict("dbo_Region", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
            this.database.setTransactionSuccessful();
        }
        catch (SQLiteException ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            this.database.endTransaction();
            this.close();
        }
    }

    /**
     * Returns rows whose NoSearch column equals the argument. Passing 0 matches rows written with
     * NoSearch false and passing 1 matches true; any other value matches nothing this class
     * writes. No match gives an empty list.
     */
    public List<RegionModel> getAllPrimaryRegion(int iStatusID)
    {
        List<RegionModel> regionZ = new ArrayList<>();
        Cursor cursor = null;
        this.openWithReadPermission();
        try
        {
            // The NoSearch column, not StatusID, is compared with the argument.
            cursor = this.database.rawQuery("SELECT * FROM dbo_Region WHERE NoSearch = ?", new String[]{String.valueOf(iStatusID)});
            cursor.moveToFirst();
            if (cursor.getCount() > 0)
            {
                regionZ = new ArrayList<>();
                int nSize = cursor.getCount();
                for (int i = 0; i < nSize; i++)
                {
                    RegionModel model = new RegionModel();
                    model.setBannerImage(cursor.getString(cursor.getColumnIndex("Banner_Image")));
                    model.setIconImage(cursor.getString(cursor.getColumnIndex("Icon_Image")));
                    model.setNoSearch(cursor.getInt(cursor.getColumnIndex("NoSearch")) > 0);
                    model.setRegionID(cursor.getInt(cursor.getColumnIndex("RegionID")));
                    model.setSortOrder(cursor.getInt(cursor.getColumnIndex("Sort_Order")));
                    model.setRegionTitle(cursor.getString(cursor.getColumnIndex("RegionTitle")));
                    model.setStatusID(cursor.getInt(cursor.getColumnIndex("StatusID")));
                    model.setURLAlias(cursor.getString(cursor.getColumnIndex("URLAlias")));
                    model.setColorTextID(cursor.getInt(cursor.getColumnIndex("ColorTextID")));
                    model.setColorBackground(cursor.getString(cursor.getColumnIndex("ColorBackground")));
                    model.setColorIcons(cursor.getString(cursor.getColumnIndex("ColorIcons")));
                    model.setText(cursor.getString(cursor.getColumnIndex("Text")));
                    model.set_class(cursor.getString(cursor.getColumnIndex("Class")));
                    model.setHex(cursor.getString(cursor.getColumnIndex("Hex")));
                    model.setWebsite(cursor.getString(cursor.getColumnIndex("Website")));
                    model.setParentRegionID(cursor.getInt(cursor.getColumnIndex("ParentRegionID")));

                    regionZ.add(model);
                    cursor.moveToNext();
                }
            }
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
            this.close();
        }
        return regionZ;
    }

    /**
     * Removes every row in one call without a transaction. A null where clause makes delete remove
     * all rows and return how many, and that count is kept in deletedRegions.
     */
    public void deleteAllRegions()
    {
        this.openWithWritePermission();
        this.deletedRegions = this.database.delete("dbo_Region", null, null);
        this.close();
    }
}
