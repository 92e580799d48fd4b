/*
 * Stores listing types in the dbo_ListerType table and reads one back by ListingTypeID. The writer
 * saves a whole batch in one transaction. The reader opens, queries and closes within a single
 * call. Both end their transaction and close the database in a finally block.
 */
package com.bralara.ourbuzzmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bralara.ourbuzzmain.models.ListerByTypeModel;

import java.util.List;

public class ListerTypeDataSource extends DataSource
{
    /**
     * Writes all types in one transaction, replacing any stored row that clashes with a unique
     * constraint. If an insert throws, the exception is printed and endTransaction rolls back the
     * whole batch, so nothing from that call is kept.
     */
    public void createListers(List<ListerByTypeModel> typeIDs)
    {
        openWithWritePermission();
        database.beginTransaction();

        try
        {
            for (ListerByTypeModel l: typeIDs)
            {
                ContentValues values = new ContentValues();
                values.put("CSS", l.getCSS());
                values.put("ListingType", l.getListingType());
                values.put("ListingTypeID", l.getListingTypeID());
                values.put("SortOrder", l.getSortOrder());

                database.insertWithOnConflict("dbo_ListerType", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }

            database.setTransactionSuccessful();
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

        finally
        {
            database.endTransaction();
            close();
        }
    }

    /**
     * Returns null when no row matches or the query throws. The query reads dbo_ListerType filtered
     * on ListingTypeID, the table and key that createListers writes.
     */
    public ListerByTypeModel getListerByID(int listerTypeID)
    {
        Cursor c = null;
        ListerByTypeModel l = null;

        openWithReadPermission();
        // No setTransactionSuccessful follows, so endTransaction ends this read-only transaction
        // with a rollback, which changes no data.
        database.beginTransaction();

        try
        {
            c = database.rawQuery("SELECT * FROM dbo_ListerType WHERE ListingTypeID = ?", new String[]{String.valueOf(listerTypeID)});
            c.moveToFirst();

            // Only the first matching row is read; the model stays null when the cursor is empty.
            if (c.getCount() > 0)
            {
                l = new ListerByTypeModel();
                l.setCSS(c.getString(c.getColumnIndex("CSS")));
                l.setListingType(c.getString(c.getColumnIndex("ListingType")));
                l.setListingTypeID(c.getInt(c.getColumnIndex("ListingTypeID")));
                l.setSortOrder(c.getString(c.getColumnIndex("SortOrder")));
            }
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

        finally
        {
            {
                if (c != null)
                {
                    c.close();
                }

                database.endTransaction();
                close();
            }
        }

        return l;
    }
}
