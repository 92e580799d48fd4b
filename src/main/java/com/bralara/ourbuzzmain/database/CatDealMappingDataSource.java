/*
 * Links categories to deals through dbo_cat_deal_mapping and reads the deals for one category by
 * joining that table with dbo_Deals. createMapping writes one row per pair with no explicit
 * transaction, so each insert is committed on its own. removeMappings clears a category's links.
 * Every method opens the inherited connection and closes it in finally.
 */
package com.bralara.ourbuzzmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bralara.ourbuzzmain.models.CatDealMappingModel;
import com.bralara.ourbuzzmain.models.DealModel;

import java.util.ArrayList;
import java.util.List;

public class CatDealMappingDataSource extends DataSource {

    public void createMapping(List<CatDealMappingModel> catMappings) {
        openWithWritePermission();
        try{
            // One ContentValues is reused for every pair and cleared after each insert, so each
            // row starts empty.
            ContentValues values = new ContentValues();
            for (CatDealMappingModel mapping : catMappings) {
                values.put("cat_id",mapping.getCatID());
                values.put("deal_id",mapping.getDealID());
                // If the table's constraints report a clash, the old row is replaced instead of
                // the insert failing.
                database.insertWithOnConflict("dbo_cat_deal_mapping",null,values,SQLiteDatabase.CONFLICT_REPLACE);
                values.clear();
            }
        } finally {
            close();
        }
    }

    public List<DealModel> getDealsByCatId (int catID){
        List<DealModel> dealModels = new ArrayList<>();

        openWithReadPermission();
        Cursor cursor = null;
        try {
            // Implicit join: each mapping row for the category is paired with the dbo_Deals row
            // whose DealID equals its deal_id, so a mapping whose deal is absent from dbo_Deals
            // yields no result.
            String getDealsQuery = "SELECT * FROM dbo_cat_deal_mapping cdm, "
                    + "dbo_Deals d WHERE "
                    + "cdm.cat_id = ? AND "
                    + "cdm.deal_id = d."
                    + "DealID";

            cursor = database.rawQuery(getDealsQuery,new String[]{String.valueOf(catID)});

            // The do-while reads the current row before advancing, and moveToNext returns false
            // after the last row; an empty result leaves the list empty.
            if(cursor.moveToFirst()){
                do {
                    DealModel dealModel = new DealModel();

                    dealModel.setStatusID(cursor.getInt(cursor.getColumnIndex("StatusID")));
                    dealModel.setDealID(cursor.getInt(cursor.getColumnIndex("DealID")));
                    dealModel.setListerID(cursor.getInt(cursor.getColumnIndex("ListerID")));
                    dealModel.setListerTitle(cursor.getString(cursor.getColumnIndex("ListerTitle")));
                    dealModel.setDealTitle(cursor.getString(cursor.getColumnIndex("DealTitle")));
                    dealModel.setDealURL(cursor.getString(cursor.getColumnIndex("DealURL")));
                    dealModel.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                    dealModel.setEndDate(cursor.getString(cursor.getColumnIndex("EndDate")));
                    dealModel.setStartDate(cursor.getString(cursor.getColumnIndex("StartDate")));
                    dealModel.setImage(cursor.getString(cursor.getColumnIndex("DealImage")));

                    dealModels.add(dealModel);

                }while (cursor.moveToNext());
            }
        } finally {
            if(cursor != null){
                cursor.close();
            }
            close();
        }

        return dealModels;
    }

    public void removeMappings(int catID){
        openWithWritePermission();
        try{
            // Deletes only this category's links; the deal rows in dbo_Deals are left in place.
            database.delete("dbo_cat_deal_mapping","cat_id = ? ",new String[]{String.valueOf(catID)});
        } finally {
            close();
        }
    }

}
