/*
 * Persists CashpointsModel records in dbo_CashPoint and reads them all back. createCashPoints
 * upserts a whole list in one transaction, while getAllCashPoints turns every row into a model by
 * looking up each column by name. Both methods open the inherited connection and close it in a
 * finally block. An empty table makes getAllCashPoints return null rather than an empty list.
 */
package com.bralara.ourbuzzmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bralara.ourbuzzmain.models.CashpointsModel;

import java.util.ArrayList;
import java.util.List;

public class CashPointDataSource extends DataSource {

    public List<CashpointsModel> getAllCashPoints() {
        openWithReadPermission();
        // Stays null when the table has no rows, so callers must check for null before iterating.
        List<CashpointsModel> cashpointsModels = null;
        Cursor cursor = null;
        try {
            String query = "SELECT * FROM dbo_CashPoint";
            cursor = database.rawQuery(query, null);
            // The result of moveToFirst is ignored; the count check below decides whether any rows
            // exist.
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                cashpointsModels = new ArrayList<>();
                int cursorCount = cursor.getCount();
                // The loop runs exactly getCount times and advances one row per pass, so it stops
                // on the last row without reading past it.
                for (int i = 0; i < cursorCount; i++) {
                    CashpointsModel cashpointsModel = new CashpointsModel();
                    cashpointsModel.setCashpointID(cursor.getInt(cursor.getColumnIndex("CashpointID")));
                    cashpointsModel.setStatusID(cursor.getInt(cursor.getColumnIndex("StatusID")));
                    cashpointsModel.setAddress1(cursor.getString(cursor.getColumnIndex("Address1")));
                    cashpointsModel.setArea(cursor.getString(cursor.getColumnIndex("Area")));
                    cashpointsModel.setCashpointTitle(cursor.getString(cursor.getColumnIndex("CashpointTitle")));
                    cashpointsModel.setGoogleMaps(cursor.getString(cursor.getColumnIndex("GoogleMaps")));
                    cashpointsModel.setPostcode(cursor.getString(cursor.getColumnIndex("Postcode")));
                    cashpointsModel.setRegion(cursor.getString(cursor.getColumnIndex("Region")));
                    cashpointsModel.setTelephone(cursor.getString(cursor.getColumnIndex("Telephone")));
                    cashpointsModel.setTown(cursor.getString(cursor.getColumnIndex("Town")));

                    cashpointsModels.add(cashpointsModel);
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            close();
        }
        return cashpointsModels;
    }

    public void createCashPoints(List<CashpointsModel> cashpointsModels) {

        openWithWritePermission();
        database.beginTransaction();
        try {
            ContentValues values = null;
            for (CashpointsModel cashpointsModel : cashpointsModels) {
                // A fresh ContentValues on each pass keeps one cash point's columns from carrying
                // over to the next.
                values = new ContentValues();
                values.put("CashpointID", cashpointsModel.getCashpointID());
                values.put("StatusID", cashpointsModel.getStatusID());
                values.put("CashpointTitle", cashpointsModel.getCashpointTitle());
                values.put("Address1", cashpointsModel.getAddress1());
                values.put("Town", cashpointsModel.getTown());
                values.put("Postcode", cashpointsModel.getPostcode());
                values.put("Region", cashpointsModel.getRegion());
                values.put("Telephone", cashpointsModel.getTelephone());
                values.put("GoogleMaps", cashpointsModel.getGoogleMaps());
                values.put("Area", cashpointsModel.getArea());

                // Replace-on-conflict means re-sending a cash point whose key already exists
                // overwrites the stored row.
                database.insertWithOnConflict("dbo_CashPoint", null, values, SQLiteDatabase.CONFLICT_REPLACE);

            }

            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            // Runs after endTransaction, so the connection is closed only once the transaction has
            // finished, whether it committed or rolled back.
            close();
        }
    }

}
