/*
 * Stores postcode entries, each a DistrictId and a Name, in the SQLite table dbo_Postcode, and
 * looks them up by name, by partial name or by DistrictId. createPostcodes bulk-writes inside a
 * write transaction. Each reader opens the database, begins a transaction, queries, then ends the
 * transaction and closes in a finally block. The single-entry lookups return a PostcodeModel with
 * DistrictId 0 instead of null when nothing matches, so callers test the ID against 0.
 */
package com.bralara.ourbuzzmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bralara.ourbuzzmain.models.PostcodeModel;

import java.util.ArrayList;
import java.util.List;

public class PostcodeDataSource extends DataSource {


    //region actions
    public void createPostcodes(List<PostcodeModel> models){
        // Only DistrictId and Name are written; a row that collides on a unique constraint is
        // replaced. One exception rolls back the whole batch, because setTransactionSuccessful is
        // then skipped.
        openWithWritePermission();
        database.beginTransaction();
        try {
            for (PostcodeModel model:models){
                ContentValues values = new ContentValues();
                values.put("DistrictId",model.getDistrictID());
                values.put("Name",model.getName());

                database.insertWithOnConflict("dbo_Postcode",null,values,SQLiteDatabase.CONFLICT_REPLACE);
            }
            database.setTransactionSuccessful();
        }
        catch(Exception e){
            e.printStackTrace();
        }
        finally {
            database.endTransaction();
            close();
        }
    }

    public List<PostcodeModel> getAll(){
        List<PostcodeModel> models = new ArrayList<>();
        openWithReadPermission();
        // The readers open a transaction that is never marked successful, so endTransaction rolls
        // it back; nothing is written, so no data is lost.
        database.beginTransaction();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM dbo_Postcode", null);
            // On an empty cursor moveToFirst just returns false, so calling it before the count
            // check does no harm.
            cursor.moveToFirst();
            if(cursor.getCount() > 0) {
                models = new ArrayList<>();
                for (int i = 0; i < cursor.getCount(); i++) {
                    PostcodeModel model = new PostcodeModel();
                    model.setDistrictID(cursor.getInt(cursor.getColumnIndex("DistrictId")));
                    model.setName(cursor.getString(cursor.getColumnIndex("Name")));
                    models.add(model);
                    cursor.moveToNext();
                }
            }
        }
        finally {
            if(cursor!=null){
                cursor.close();
            }
            database.endTransaction();
            close();
        }
        return  models;
    }

    /**
     * Exact match on Name; only the first matching row is read.
     */
    public PostcodeModel getByName(String name){
        PostcodeModel model = new PostcodeModel();
        openWithReadPermission();
        database.beginTransaction();
        Cursor cursor = null;
        try {

            cursor = database.query("dbo_Postcode",null,"Name = ? ",new String[]{name},null,null,null);
            cursor.moveToFirst();
            if(cursor.getCount() > 0){
                model.setDistrictID(cursor.getInt(cursor.getColumnIndex("DistrictId")));
                model.setName(cursor.getString(cursor.getColumnIndex("Name")));
            }
            else{
                // A DistrictId of 0 marks "not found". For example, getByName("unknown") returns a
                // model with DistrictId 0 and Name never set.
                model.setDistrictID(0);
            }
        }
        finally {
            if(cursor != null){
                cursor.close();
            }
            database.endTransaction();
            close();
        }
        return  model;
    }

    /**
     * Substring search: the text is wrapped in % wildcards, so "AB1" matches any Name containing
     * "AB1". SQLite LIKE ignores ASCII case by default. Any % or _ inside posTxt also acts as a
     * wildcard. With no ORDER BY, the model built is from whichever match the cursor returns
     * first.
     */
    public PostcodeModel getByString(String posTxt){
        PostcodeModel model = new PostcodeModel();
        openWithReadPermission();
        database.beginTransaction();
        Cursor cursor = null;
        String selectQuery = "SELECT * "
                + " FROM dbo_Postcode WHERE Name LIKE ?";
        try {

            cursor = database.rawQuery(selectQuery,new String[]{"%" + posTxt + "%"});
            cursor.moveToFirst();
            if(cursor.getCount() > 0){
                model.setDistrictID(cursor.getInt(cursor.getColumnIndex("DistrictId")));
                model.setName(cursor.getString(cursor.getColumnIndex("Name")));
            }
            else{
                model.setDistrictID(0);
            }
        }
        finally {
            if(cursor != null){
                cursor.close();
            }
            database.endTransaction();
            close();
        }
        return  model;
    }

    /**
     * Looks up by DistrictId; the int is bound as a string argument. It follows the same 0-on-miss
     * rule as the name lookups.
     */
    public PostcodeModel getByID(int id){
        PostcodeModel model = new PostcodeModel();
        openWithReadPermission();
        database.beginTransaction();
        Cursor cursor = null;
        try {

            cursor = database.query("dbo_Postcode",null,"DistrictId = ? ",new String[]{String.valueOf(id)},null,null,null);
            cursor.moveToFirst();
            if(cursor.getCount() > 0){
                model.setDistrictID(cursor.getInt(cursor.getColumnIndex("DistrictId")));
                model.setName(cursor.getString(cursor.getColumnIndex("Name")));

            }
            else{
                model.setDistrictID(0);
            }
        }
        finally {
            if(cursor != null){
                cursor.close();
            }
            database.endTransaction();
            close();
        }
        return  model;
    }
    //endregion
}
