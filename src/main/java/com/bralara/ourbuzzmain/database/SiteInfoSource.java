/*
 * Stores site-wide details (site name, company, telephone, email, web address and a maps setting)
 * in the dbo_site_info table and reads them back as one SiteInfoModel. Each method opens the
 * inherited database handle and closes it before returning. Reads use only the first row, and
 * writes are replace-on-conflict inserts inside a transaction.
 */
package com.bralara.ourbuzzmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bralara.ourbuzzmain.models.SiteInfoModel;

public class SiteInfoSource extends DataSource
{
    /**
     * Row count from the last deleteSiteInfo call on this instance.
     */
    int deletedInfo;
    private SiteInfoSource ()
    {
    }

    public static SiteInfoSource newInstance ()
    {
        return new SiteInfoSource();
    }

    /**
     * Always returns a model. When the table is empty, the fields keep the defaults of a new
     * SiteInfoModel.
     */
    public SiteInfoModel getSiteInfo()
    {
        Cursor cursor = null;
        SiteInfoModel model = new SiteInfoModel();
        this.openWithReadPermission();
        try
        {
            cursor = this.database.rawQuery("SELECT * FROM dbo_site_info", null);
            // moveToFirst is false for an empty table, which skips every read. If several rows
            // exist, only the first is used.
            if (cursor.moveToFirst())
            {
                model.setSiteName(cursor.getString(cursor.getColumnIndex("siteName")));
                model.setCompany(cursor.getString(cursor.getColumnIndex("company")));
                model.setTelephone(cursor.getString(cursor.getColumnIndex("telephone")));
                model.setWebEmail(cursor.getString(cursor.getColumnIndex("webEmail")));
                model.setWeb(cursor.getString(cursor.getColumnIndex("web")));
                model.setShowMaps(cursor.getString(cursor.getColumnIndex("showMaps")));
            }
        }
        finally
        {
            if (cursor != null)
                cursor.close();
            this.close();
        }
        return model;
    }

    /**
     * Saves one set of site details. Any exception is printed and the insert is rolled back, and
     * the method still returns normally, so a caller cannot tell the write failed.
     */
    public void createSlide(SiteInfoModel slide)
    {
        this.openWithWritePermission();
        this.database.beginTransaction();
        try
        {

            ContentValues cv = new ContentValues();

            cv.put("siteName", slide.getSiteName());
            cv.put("company", slide.getCompany());
            cv.put("telephone", slide.getTelephone());
            cv.put("webEmail", slide.getWebEmail());
            cv.put("web", slide.getWeb());
            cv.put("showMaps", slide.getShowMaps());

            // A clash on a unique or primary key replaces the stored row instead of failing.
            this.database.insertWithOnConflict("dbo_site_info", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            this.database.setTransactionSuccessful();
        }

        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            this.database.endTransaction();
            this.close();
        }
    }

    public void deleteSiteInfo()
    {
        this.openWithWritePermission();
        // A null where clause deletes every row, and the returned count is kept in deletedInfo.
        this.deletedInfo = this.database.delete("dbo_site_info", null, null);
        this.close();
    }


}
