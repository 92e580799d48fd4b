/*
 * Links categories to news items through the dbo_news_deal_mapping table and reads the news for
 * one category by joining it with dbo_news_table. createMapping inserts one row per pair without
 * an explicit transaction, so each row commits as it is written. getNewsByCatId builds a NewsModel
 * from every joined row, and removeMappings deletes a category's links. Each method opens the
 * inherited connection and closes it in finally, so no call order is required.
 */
package com.bralara.ourbuzzmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bralara.ourbuzzmain.models.CatNewsMappingModel;
import com.bralara.ourbuzzmain.models.NewsModel;

import java.util.ArrayList;
import java.util.List;

public class CatNewsMappingDataSource extends DataSource {

    public void createMapping(List<CatNewsMappingModel> catMappings) {
        openWithWritePermission();

        try{
            // A single ContentValues is reused and cleared after every insert, so no cat_id or
            // news_id leaks into the next row.
            ContentValues values = new ContentValues();

            for (CatNewsMappingModel mapping : catMappings) {
                values.put("cat_id",mapping.getCatID());
                values.put("news_id",mapping.getNewsId());
                // Written to the same table that getNewsByCatId queries and removeMappings clears;
                // a clashing row is replaced rather than rejected.
                database.insertWithOnConflict("dbo_news_deal_mapping",null,values,SQLiteDatabase.CONFLICT_REPLACE);
                values.clear();
            }

        }finally {
            close();
        }
    }

    public List<NewsModel> getNewsByCatId (int catID){
        List<NewsModel> newsModels = new ArrayList<>();
        openWithReadPermission();

        Cursor cursor = null;
        try{
            // Pairs each mapping row for the category with every dbo_news_table row whose
            // newsCatID equals the mapping's news_id; a mapping can match several news rows, and
            // each match becomes its own NewsModel.
            String getNewsQuery = "SELECT * FROM "
                    + "dbo_news_deal_mapping cdm, "
                    + "dbo_news_table d WHERE "
                    + "cdm.cat_id = ? AND "
                    + "cdm.news_id = d."
                    + "newsCatID";

            cursor = database.rawQuery(getNewsQuery,new String[]{String.valueOf(catID)});

            // Empty results leave the list empty; otherwise the do-while handles the first row
            // before moveToNext, which returns false after the last.
            if(cursor.moveToFirst()){
                do{
                    NewsModel newsModel = new NewsModel();

                    newsModel.setItemID(cursor.getInt(cursor.getColumnIndex("itemID")));
                    newsModel.setRegionID(cursor.getInt(cursor.getColumnIndex("regionID")));
                    newsModel.setNewsCatID(cursor.getInt(cursor.getColumnIndex("newsCatID")));
                    newsModel.setStatusID(cursor.getInt(cursor.getColumnIndex("statusID")));
                    // approved is stored as an integer, and any nonzero value reads as true.
                    newsModel.setApproved(cursor.getInt(cursor.getColumnIndex("approved")) != 0);
                    newsModel.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    newsModel.setDescriptionShort(cursor.getString(cursor.getColumnIndex("descriptionShort")));
                    newsModel.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                    newsModel.setPostedBy(cursor.getString(cursor.getColumnIndex("postedBy")));
                    newsModel.setNewsDate(cursor.getString(cursor.getColumnIndex("newsDate")));
                    newsModel.setURLLink(cursor.getString(cursor.getColumnIndex("uRLLink")));
                    newsModel.setURLPhotos(cursor.getString(cursor.getColumnIndex("uRLPhotos")));
                    newsModel.setURLVideo(cursor.getString(cursor.getColumnIndex("uRLVideo")));
                    newsModel.setApprovedBy(cursor.getString(cursor.getColumnIndex("approvedBy")));
                    newsModel.setLastEditedBy(cursor.getString(cursor.getColumnIndex("lastEditedBy")));
                    newsModel.setLastEdited(cursor.getString(cursor.getColumnIndex("lastEdited")));
                    newsModel.setContactName(cursor.getString(cursor.getColumnIndex("contactName")));
                    newsModel.setContactAddress(cursor.getString(cursor.getColumnIndex("contactAddress")));
                    newsModel.setContactPhone(cursor.getString(cursor.getColumnIndex("contactPhone")));
                    newsModel.setContactEmail(cursor.getString(cursor.getColumnIndex("contactEmail")));
                    newsModel.setRejectReason(cursor.getString(cursor.getColumnIndex("rejectReason")));
                    newsModel.setImage(cursor.getString(cursor.getColumnIndex("image")));
                    newsModel.setShareUrl(cursor.getString(cursor.getColumnIndex("shareUrl")));

                    newsModels.add(newsModel);

                }while (cursor.moveToNext());
            }
        } finally {
            if(cursor != null){
                cursor.close();
            }
            close();
        }

        return newsModels;

    }

    public void removeMappings(int catID){
        openWithWritePermission();
        try{
            // Only mappings for this category are deleted; the news rows themselves stay in
            // dbo_news_table.
            database.delete("dbo_news_deal_mapping","cat_id = ? ",new String[]{String.valueOf(catID)});
        } finally {
            close();
        }
    }



}
