/*
 * Caches region "about" entries in the SQLite table dbo_RegionAbout and reads them back as
 * RegionAboutModel objects. The image list has no column type of its own: it is written as a JSON
 * array string with Gson and parsed back by getImage for every row read. Every public method opens
 * and closes the database itself. The readers differ only in their WHERE clause (none, regionID,
 * title, catID with regionID, or contentTypeID with regionID) and repeat the same row-to-model
 * mapping. The deletes clear one region's rows or the whole table.
 */
package com.bralara.ourbuzzmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bralara.ourbuzzmain.models.RegionAboutModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RegionAboutDataSource extends DataSource {

    /**
     * Row count from the most recent deleteAllByRegionId call; deleteAll does not update it.
     */
    int deleted = 0;
    /**
     * Runs without a transaction, so each insert is committed on its own. If an SQLiteException
     * stops the loop, the rows already inserted stay. Other exception types propagate, but close()
     * still runs in the finally block.
     */
    public void createRegionAbout(List<RegionAboutModel> rm){

        openWithWritePermission();
        try {
            for (RegionAboutModel model:rm){
                ContentValues values = new ContentValues();
                values.put("iD",model.getID());
                values.put("statusID",model.getStatusID());
                values.put("regionID",model.getRegionID());
                values.put("aboutSort",model.getAboutSort());
                values.put("contentTypeID",model.getContentTypeID());
                values.put("details",model.getDetails());
                values.put("uRL",model.getURL());
                values.put("actionTypeID",model.getActionTypeID());
                values.put("catID",model.getCatID());
                values.put("iconCode",model.getIconCode());
                values.put("title",model.getTitle());
                // The list is stored as JSON text; for example, a list of "a.jpg" and "b.jpg"
                // becomes ["a.jpg","b.jpg"]. A null list is written as the text null, which
                // getImage turns back into null.
                values.put("images",new Gson().toJson(model.getImages()));
                values.put("twitter",model.getTwitter());

                // CONFLICT_REPLACE replaces any existing row that collides on a unique constraint,
                // so a repeated sync overwrites entries instead of failing.
                database.insertWithOnConflict("dbo_RegionAbout",null,values, SQLiteDatabase.CONFLICT_REPLACE);

            }
        }
        catch (SQLiteException e){
            e.printStackTrace();
        }
        finally {
            close();
        }
    }

    /**
     * Returns every cached entry, or an empty list when the table is empty.
     */
    public List<RegionAboutModel> getRegionAboutAll(){
        List<RegionAboutModel> rm = new ArrayList<>();
        openWithReadPermission();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM dbo_RegionAbout",null);
            if(cursor.moveToFirst()){
                for (int i = 0; i < cursor.getCount(); i++) {
                    RegionAboutModel model = new RegionAboutModel();
                    model.setID(cursor.getInt(cursor.getColumnIndex("iD")));
                    model.setStatusID(cursor.getInt(cursor.getColumnIndex("statusID")));
                    model.setRegionID(cursor.getInt(cursor.getColumnIndex("regionID")));
                    model.setAboutSort(cursor.getInt(cursor.getColumnIndex("aboutSort")));
                    model.setContentTypeID(cursor.getInt(cursor.getColumnIndex("contentTypeID")));
                    model.setDetails(cursor.getString(cursor.getColumnIndex("details")));
                    model.setURL(cursor.getString(cursor.getColumnIndex("uRL")));
                    model.setActionTypeID(cursor.getInt(cursor.getColumnIndex("actionTypeID")));
                    model.setCatID(cursor.getInt(cursor.getColumnIndex("catID")));
                    model.setIconCode(cursor.getString(cursor.getColumnIndex("iconCode")));
                    model.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    // getImage reads the images column of the current row, so it has to be called
                    // before moveToNext moves the cursor on.
                    model.setImages(getImage(cursor));
                    model.setTwitter(cursor.getString(cursor.getColumnIndex("twitter")));
                    rm.add(model);
                    cursor.moveToNext();
                }
            }
        }
        finally {
            if(cursor != null){
                cursor.close();
            }
            close();
        }
        return  rm;
    }

    /**
     * Returns all entries whose regionID equals ID, or an empty list when there are none.
     */
    public List<RegionAboutModel> getRegionAboutAllByID(int ID){
        List<RegionAboutModel> rm = new ArrayList<>();
        openWithReadPermission();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM dbo_RegionAbout WHERE regionID = ? ",new String[]{String.valueOf(ID)});
            if(cursor !=null) {
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        RegionAboutModel model = new RegionAboutModel();
                        model.setID(cursor.getInt(cursor.getColumnIndex("iD")));
                        model.setStatusID(cursor.getInt(cursor.getColumnIndex("statusID")));
                        model.setRegionID(cursor.getInt(cursor.getColumnIndex("regionID")));
                        model.setAboutSort(cursor.getInt(cursor.getColumnIndex("aboutSort")));
                        model.setContentTypeID(cursor.getInt(cursor.getColumnIndex("contentTypeID")));
                        model.setDetails(cursor.getString(cursor.getColumnIndex("details")));
                        model.setURL(cursor.getString(cursor.getColumnIndex("uRL")));
                        model.setActionTypeID(cursor.getInt(cursor.getColumnIndex("actionTypeID")));
                        model.setCatID(cursor.getInt(cursor.getColumnIndex("catID")));
                        model.setIconCode(cursor.getString(cursor.getColumnIndex("iconCode")));
                        model.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                        model.setImages(getImage(cursor));
                        model.setTwitter(cursor.getString(cursor.getColumnIndex("twitter")));
                        rm.add(model);
                        cursor.moveToNext();
                    }
                }
            }
        }
        finally {
            if(cursor != null){
                cursor.close();
            }
            close();
        }
        return  rm;
    }

    /**
     * Unlike the other readers, this returns a single model: the first row whose title matches
     * exactly, or null when none does.
     */
    public RegionAboutModel getRegionAboutAllByTitle(String title){
        List<RegionAboutModel> rm = new ArrayList<>();
        openWithReadPermission();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM dbo_RegionAbout WHERE title = ? ",new String[]{title});
            if(cursor !=null) {
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        RegionAboutModel model = new RegionAboutModel();
                        model.setID(cursor.getInt(cursor.getColumnIndex("iD")));
                        model.setStatusID(cursor.getInt(cursor.getColumnIndex("statusID")));
                        model.setRegionID(cursor.getInt(cursor.getColumnIndex("regionID")));
                        model.setAboutSort(cursor.getInt(cursor.getColumnIndex("aboutSort")));
                        model.setContentTypeID(cursor.getInt(cursor.getColumnIndex("contentTypeID")));
                        model.setDetails(cursor.getString(cursor.getColumnIndex("details")));
                        model.setURL(cursor.getString(cursor.getColumnIndex("uRL")));
                        model.setActionTypeID(cursor.getInt(cursor.getColumnIndex("actionTypeID")));
                        model.setCatID(cursor.getInt(cursor.getColumnIndex("catID")));
                        model.setIconCode(cursor.getString(cursor.getColumnIndex("iconCode")));
                        model.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                        model.setImages(getImage(cursor));
                        model.setTwitter(cursor.getString(cursor.getColumnIndex("twitter")));
                        rm.add(model);
                        cursor.moveToNext();
                    }
                }
            }
        }
        finally {
            if(cursor != null){
                cursor.close();
            }
            close();
        }
        // Every matching row is mapped, but only the first is returned; for example, two rows
        // titled "Parks" give back the one the cursor yielded first.
        if(rm.size() > 0) {
            return rm.get(0);
        }
        else{
            return null;
        }
    }

    /**
     * Parses the images JSON of the current row back into a List<String>. A SQL NULL or the text
     * null gives null. Malformed JSON makes Gson throw, and that exception reaches the caller,
     * except in getRegionAboutAllByCatID, which catches it.
     */
    private List<String> getImage(Cursor cursor){
        List<String> str;
        Gson gson = new Gson();
        String json = cursor.getString(cursor.getColumnIndex("images"));
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds a list
        // of strings rather than an untyped list.
        Type type = new TypeToken<List<String>>(){}.getType();
        str = gson.fromJson(json,type);
        return str;
    }

    /**
     * Both catID and regionID must match. Any exception is caught and printed, and the rows mapped
     * before the failure are still returned, so the list can be partial.
     */
    public List<RegionAboutModel> getRegionAboutAllByCatID(int catID, int regionID){
        List<RegionAboutModel> rm = new ArrayList<>();
        openWithReadPermission();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM dbo_RegionAbout WHERE catID = ? AND regionID = ?",new String[]{String.valueOf(catID),String.valueOf(regionID)});
            if(cursor != null) {
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        RegionAboutModel model = new RegionAboutModel();
                        model.setID(cursor.getInt(cursor.getColumnIndex("iD")));
                        model.setStatusID(cursor.getInt(cursor.getColumnIndex("statusID")));
                        model.setRegionID(cursor.getInt(cursor.getColumnIndex("regionID")));
                        model.setAboutSort(cursor.getInt(cursor.getColumnIndex("aboutSort")));
                        model.setContentTypeID(cursor.getInt(cursor.getColumnIndex("contentTypeID")));
                        model.setDetails(cursor.getString(cursor.getColumnIndex("details")));
                        model.setURL(cursor.getString(cursor.getColumnIndex("uRL")));
                        model.setActionTypeID(cursor.getInt(cursor.getColumnIndex("actionTypeID")));
                        model.setCatID(cursor.getInt(cursor.getColumnIndex("catID")));
                        model.setIconCode(cursor.getString(cursor.getColumnIndex("iconCode")));
                        model.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                        model.setImages(getImage(cursor));
                        model.setTwitter(cursor.getString(cursor.getColumnIndex("twitter")));
                        rm.add(model);
                        cursor.moveToNext();
                    }
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        finally {
            if(cursor != null){
                cursor.close();
            }
            close();
        }
        return  rm;
    }

    /**
     * Both contentTypeID and regionID must match. Exceptions are not caught here; the finally
     * block still closes the cursor and the database.
     */
    public List<RegionAboutModel> getRegionAboutAllByContentID(int contentTypeID, int regionID){
        List<RegionAboutModel> rm = new ArrayList<>();
        openWithReadPermission();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM dbo_RegionAbout WHERE contentTypeID = ? AND regionID = ?",new String[]{String.valueOf(contentTypeID),String.valueOf(regionID)});
            if(cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    RegionAboutModel model = new RegionAboutModel();
                    model.setID(cursor.getInt(cursor.getColumnIndex("iD")));
                    model.setStatusID(cursor.getInt(cursor.getColumnIndex("statusID")));
                    model.setRegionID(cursor.getInt(cursor.getColumnIndex("regionID")));
                    model.setAboutSort(cursor.getInt(cursor.getColumnIndex("aboutSort")));
                    model.setContentTypeID(cursor.getInt(cursor.getColumnIndex("contentTypeID")));
                    model.setDetails(cursor.getString(cursor.getColumnIndex("details")));
                    model.setURL(cursor.getString(cursor.getColumnIndex("uRL")));
                    model.setActionTypeID(cursor.getInt(cursor.getColumnIndex("actionTypeID")));
                    model.setCatID(cursor.getInt(cursor.getColumnIndex("catID")));
                    model.setIconCode(cursor.getString(cursor.getColumnIndex("iconCode")));
                    model.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    model.setImages(getImage(cursor));
                    model.setTwitter(cursor.getString(cursor.getColumnIndex("twitter")));
                    rm.add(model);
                    cursor.moveToNext();
                }
            }
        }
        finally {
            if(cursor != null){
                cursor.close();
            }
            close();
        }
        return  rm;
    }

    /**
     * Removes every entry of one region and stores the removed-row count in deleted.
     */
    public void deleteAllByRegionId(int regionId)
    {
        openWithWritePermission();
        deleted = database.delete("dbo_RegionAbout","regionID = ?",new String[]{String.valueOf(regionId)});
        close();
    }

    public void deleteAll()
    {
        openWithWritePermission();
        // Deletes every row in the table through execSQL, which reports no count, so deleted is
        // left as it was.
        database.execSQL("delete from dbo_RegionAbout");
        close();
    }
}
