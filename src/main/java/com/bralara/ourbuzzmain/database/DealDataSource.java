/*
 * Stores and reads deals in the dbo_Deals table, mapping each row's columns to DealModel fields by
 * name. Reads return all deals, the deals of one lister, or a single deal by id. Writes are a
 * batch insert-or-replace inside one transaction, and deletes remove all rows or one lister's
 * rows. Every method opens the database, uses the inherited database field and closes the helper
 * before returning, so calls don't share an open connection.
 */
package com.bralara.ourbuzzmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bralara.ourbuzzmain.models.DealModel;

import java.util.ArrayList;
import java.util.List;

public class DealDataSource extends DataSource {

    /**
     * Row count returned by the most recent delete call; each delete overwrites it, and nothing in
     * this class reads it.
     */
    private int deletedeals;

    public DealDataSource() {
    }

    /**
     * Walks the cursor a fixed getCount() times, advancing with moveToNext after each row, and
     * returns an empty list when the table is empty. There is no catch here, so a database error
     * reaches the caller after the finally block has closed the cursor and the helper.
     */
    public List<DealModel> getAllDeals() {
        List<DealModel> dealList = new ArrayList<>();
        openWithReadPermission();
        Cursor cur = null;
        try {
            cur = database.rawQuery("SELECT * FROM dbo_Deals", null);

            if (cur.moveToFirst()) {
                dealList = new ArrayList<>();
                int i = 0;
                int no = cur.getCount();
                while (i < no) {
                    DealModel deal = new DealModel();
                    deal.setStatusID(cur.getInt(cur.getColumnIndex("StatusID")));
                    deal.setDealID(cur.getInt(cur.getColumnIndex("DealID")));
                    deal.setListerID(cur.getInt(cur.getColumnIndex("ListerID")));
                    deal.setListerTitle(cur.getString(cur.getColumnIndex("ListerTitle")));
                    deal.setDealTitle(cur.getString(cur.getColumnIndex("DealTitle")));
                    deal.setDealURL(cur.getString(cur.getColumnIndex("DealURL")));
                    deal.setShareUrl(cur.getString(cur.getColumnIndex("ShareURL")));
                    deal.setDescription(cur.getString(cur.getColumnIndex("Description")));
                    deal.setEndDate(cur.getString(cur.getColumnIndex("EndDate")));
                    deal.setStartDate(cur.getString(cur.getColumnIndex("StartDate")));
                    deal.setImage(cur.getString(cur.getColumnIndex("DealImage")));
                    dealList.add(deal);
                    cur.moveToNext();
                    i++;
                }
            }
        }
        finally {
            if (cur != null) cur.close();
            close();
        }
        return dealList;
    }

    /**
     * Binds the id as a string argument and fills the model from the first matching row only. When
     * no row matches, the method returns a new DealModel with no fields set rather than null, so a
     * null check can't detect a missing deal.
     */
    public DealModel getDealById(int Id) {
        DealModel dealInfo = new DealModel();
        openWithReadPermission();
        Cursor cur = null;
        try {
            cur = database.rawQuery("SELECT * FROM dbo_Deals WHERE DealID = ?", new
                    String[] {String.valueOf(Id)});

            if (cur.getCount() > 0) {
                cur.moveToFirst();
                dealInfo.setStatusID(cur.getInt(cur.getColumnIndex("StatusID")));
                dealInfo.setDealID(cur.getInt(cur.getColumnIndex("DealID")));
                dealInfo.setListerID(cur.getInt(cur.getColumnIndex("ListerID")));
                dealInfo.setDealTitle(cur.getString(cur.getColumnIndex("DealTitle")));
                dealInfo.setListerTitle(cur.getString(cur.getColumnIndex("ListerTitle")));
                dealInfo.setDealURL(cur.getString(cur.getColumnIndex("DealURL")));
                dealInfo.setShareUrl(cur.getString(cur.getColumnIndex("ShareURL")));
                dealInfo.setDescription(cur.getString(cur.getColumnIndex("Description")));
                dealInfo.setEndDate(cur.getString(cur.getColumnIndex("EndDate")));
                dealInfo.setStartDate(cur.getString(cur.getColumnIndex("StartDate")));
                dealInfo.setImage(cur.getString(cur.getColumnIndex("DealImage")));

            }
        }
        finally {
            if(cur != null) cur.close();
            close();
        }
        return dealInfo;
    }


    /**
     * Runs every insert in one transaction: setTransactionSuccessful is reached only when all rows
     * were written, so on any exception the error is logged and endTransaction rolls back the
     * whole batch. For example, if the third of five deals fails, none of the five is kept. A
     * fresh ContentValues is built per deal, and CONFLICT_REPLACE lets a row that clashes with an
     * existing row's unique key overwrite it.
     */
    public void createDeals(List<DealModel> dealList) {
        openWithWritePermission();
        database.beginTransaction();
        try {
            for (DealModel deal : dealList) {
                ContentValues values = new ContentValues();
                values.put("DealID", deal.getDealID());
                values.put("StatusID", deal.getStatusID());
                values.put("ListerID", deal.getListerID());
                values.put("DealTitle", deal.getDealTitle());
                values.put("Description", deal.getDescription());
                values.put("StartDate", deal.getStartDate());
                values.put("EndDate", deal.getEndDate());
                values.put("DealURL", deal.getDealURL());
                values.put("ListerTitle", deal.getListerTitle());
                values.put("DealImage", deal.getImage());
                values.put("ShareURL", deal.getShareUrl());
                database.insertWithOnConflict("dbo_Deals", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // endTransaction must run before close so the transaction is committed or rolled back
            // while the database is still open.
            database.endTransaction();
            close();
        }
    }


    // get Deals by ListerID as a list
    public List<DealModel> getDealsFromListID(int listerId) {
        // Uses the same row walk as getAllDeals, limited to rows whose ListerID equals the bound
        // listerId; no match yields an empty list.
        List<DealModel> deals = new ArrayList<>();
        openWithReadPermission();
        Cursor cur = null;
        try {
            cur = database.rawQuery("SELECT * FROM dbo_Deals WHERE ListerID = ? ",
                    new String[] {String.valueOf(listerId)});
            if (cur.moveToFirst()) {
                int i = 0;
                int no = cur.getCount();
                while (i < no) {
                    DealModel dealInfo = new DealModel();
                    dealInfo.setDealID(cur.getInt(cur.getColumnIndex("DealID")));
                    dealInfo.setListerID(cur.getInt(cur.getColumnIndex("ListerID")));
                    dealInfo.setStatusID(cur.getInt(cur.getColumnIndex("StatusID")));
                    dealInfo.setDealTitle(cur.getString(cur.getColumnIndex("DealTitle")));
                    dealInfo.setListerTitle(cur.getString(cur.getColumnIndex("ListerTitle")));
                    dealInfo.setDealURL(cur.getString(cur.getColumnIndex("DealURL")));
                    dealInfo.setDescription(cur.getString(cur.getColumnIndex("Description")));
                    dealInfo.setStartDate(cur.getString(cur.getColumnIndex("StartDate")));
                    dealInfo.setEndDate(cur.getString(cur.getColumnIndex("EndDate")));
                    dealInfo.setShareUrl(cur.getString(cur.getColumnIndex("ShareURL")));
                    dealInfo.setImage(cur.getString(cur.getColumnIndex("DealImage")));
                    deals.add(dealInfo);
                    cur.moveToNext();
                    i++;
                }
            }
        }
        finally {
            if (cur != null) cur.close();
            close();
        }
        return deals;
    }

    public void deleteAllDeals() {
        openWithWritePermission();
        // Passing a null where clause deletes every row, and delete returns how many rows were
        // removed.
        deletedeals = database.delete("dbo_Deals", null, null);
        close();
    }

    public void deleteDealsbyListerID(int listerId) {
        openWithWritePermission();
        // Only rows with this ListerID are removed; the removed count replaces the previous value
        // in deletedeals.
        deletedeals = database.delete("dbo_Deals", "ListerID = ? ", new String[] {String.valueOf(listerId)});
        close();
    }
}
