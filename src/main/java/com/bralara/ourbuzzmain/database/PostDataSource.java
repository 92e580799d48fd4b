/*
 * Reads and writes post rows in the local SQLite table dbo_posts, turning each cursor row into a
 * PostModel and each PostModel back into ContentValues. Every public method opens the inherited
 * database handle itself, runs one query, one batch of inserts or one delete, and closes it again
 * before returning, so the methods can be called in any order and no caller holds the database
 * open. Column names are spelled out in each method, including "Desicrption", so reads and writes
 * only line up while all of them use the same names as the table.
 */
package com.bralara.ourbuzzmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bralara.ourbuzzmain.models.PostModel;

import java.util.ArrayList;
import java.util.List;

public class PostDataSource extends DataSource {

    /**
     * Row count returned by the most recent deletePostsbyListerID call on this instance; each call
     * overwrites it.
     */
    int deleted;
    /**
     * Returns every post in the order the cursor yields them; an empty table gives an empty list,
     * never null.
     */
    public List<PostModel> getAllPosts() {
        List <PostModel> postModels = new ArrayList<>();
        openWithReadPermission();
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT * FROM dbo_posts";
            cursor = database.rawQuery(selectQuery, null);
            // The loop runs getCount() times and advances with moveToNext after each row, so the
            // cursor has to be placed on the first row before the loop starts.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                postModels = new ArrayList<>();
                for (int i = 0; i < cursor.getCount(); i++) {
                    PostModel model = new PostModel();
                    // Each field is fetched by column name rather than position, so the column
                    // order produced by SELECT * does not matter.
                    model.setID(cursor.getInt(cursor.getColumnIndex("ID")));
                    model.setDescription(cursor.getString(cursor.getColumnIndex("Desicrption")));
                    model.setListerID(cursor.getInt(cursor.getColumnIndex("ListerID")));
                    model.setPostDate(cursor.getString(cursor.getColumnIndex("PostDate")));
                    model.setPostTitle(cursor.getString(cursor.getColumnIndex("PostTitle")));
                    model.setPostURL(cursor.getString(cursor.getColumnIndex("PostURL")));
                    model.setShareUrl(cursor.getString(cursor.getColumnIndex("ShareURL")));
                    model.setPostedBy(cursor.getString(cursor.getColumnIndex("PostedBy")));
                    model.setImage(cursor.getString(cursor.getColumnIndex("Image")));
                    model.setListerTitle(cursor.getString(cursor.getColumnIndex("PostListerTitle")));
                    model.setStatusID(cursor.getInt(cursor.getColumnIndex("StatusID")));
                    postModels.add(model);
                    cursor.moveToNext();
                }
            }
        }
        finally {
            if(cursor!=null){
                cursor.close();
            }
            close();
        }
        return  postModels;
    }

    /**
     * When no row matches, the result is a freshly constructed PostModel with no setter called,
     * not null, so callers cannot detect a missing post with a null check. If several rows carry
     * the ID, only the first is read.
     */
    public PostModel getPostsByID(int postID){
        PostModel model = new PostModel();
        openWithReadPermission();
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT * FROM dbo_posts WHERE ID = ?";
            // The ID is bound as a selection argument instead of being joined into the SQL text.
            cursor = database.rawQuery(selectQuery, new String[] {String.valueOf(postID)});
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                model.setID(cursor.getInt(cursor.getColumnIndex("ID")));
                model.setDescription(cursor.getString(cursor.getColumnIndex("Desicrption")));
                model.setListerID(cursor.getInt(cursor.getColumnIndex("ListerID")));
                model.setPostDate(cursor.getString(cursor.getColumnIndex("PostDate")));
                model.setPostTitle(cursor.getString(cursor.getColumnIndex("PostTitle")));
                model.setPostURL(cursor.getString(cursor.getColumnIndex("PostURL")));
                model.setShareUrl(cursor.getString(cursor.getColumnIndex("ShareURL")));
                model.setPostedBy(cursor.getString(cursor.getColumnIndex("PostedBy")));
                model.setImage(cursor.getString(cursor.getColumnIndex("Image")));
                model.setListerTitle(cursor.getString(cursor.getColumnIndex("PostListerTitle")));
                model.setStatusID(cursor.getInt(cursor.getColumnIndex("StatusID")));
            }
        }
        finally {
            if(cursor!=null){
                cursor.close();
            }
            close();
        }
        return  model;
    }

    /**
     * Writes the whole list inside one transaction. CONFLICT_REPLACE makes an insert that collides
     * with an existing row on a unique constraint delete that row and insert the new one, so
     * syncing the same posts again updates them instead of failing.
     */
    public void createPosts(List<PostModel> postModels){
        openWithWritePermission();
        database.beginTransaction();
        try {
            for (PostModel model:postModels) {
                ContentValues values = new ContentValues();
                values.put("ID", model.getID());
                values.put("StatusID", model.getStatusID());
                values.put("ListerID", model.getListerID());
                values.put("PostTitle", model.getPostTitle());
                values.put("Desicrption", model.getDescription());
                values.put("PostedBy", model.getPostedBy());
                values.put("PostDate", model.getPostDate());
                values.put("PostListerTitle", model.getListerTitle());
                values.put("PostURL", model.getPostURL());
                values.put("ShareURL", model.getShareUrl());
                values.put("Image", model.getImage());

                database.insertWithOnConflict("dbo_posts",null,values,SQLiteDatabase.CONFLICT_REPLACE);

            }
            // Reached only if the loop finishes without an exception; if one is caught, this is
            // skipped and endTransaction rolls back every row written so far in the batch.
            database.setTransactionSuccessful();
        }
        catch(Exception e){
            e.printStackTrace();
        }
        finally {
            // The transaction must be ended on the open handle before close() releases it.
            database.endTransaction();
            close();
        }

    }

    /**
     * moveToFirst returns false for an empty result, so a lister with no posts yields an empty
     * list.
     */
    public List<PostModel> getPostsByListerID(int listerID){
        List<PostModel> postModels = new ArrayList<>();
        openWithReadPermission();
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT * FROM dbo_posts WHERE ListerID = ? ";
            cursor = database.rawQuery(selectQuery,new String[]{String.valueOf(listerID)});
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    PostModel model = new PostModel();
                    model.setID(cursor.getInt(cursor.getColumnIndex("ID")));
                    model.setDescription(cursor.getString(cursor.getColumnIndex("Desicrption")));
                    model.setListerID(cursor.getInt(cursor.getColumnIndex("ListerID")));
                    model.setPostDate(cursor.getString(cursor.getColumnIndex("PostDate")));
                    model.setPostTitle(cursor.getString(cursor.getColumnIndex("PostTitle")));
                    model.setPostURL(cursor.getString(cursor.getColumnIndex("PostURL")));
                    model.setShareUrl(cursor.getString(cursor.getColumnIndex("ShareURL")));
                    model.setPostedBy(cursor.getString(cursor.getColumnIndex("PostedBy")));
                    model.setImage(cursor.getString(cursor.getColumnIndex("Image")));
                    model.setListerTitle(cursor.getString(cursor.getColumnIndex("PostListerTitle")));
                    model.setStatusID(cursor.getInt(cursor.getColumnIndex("StatusID")));
                    postModels.add(model);
                    cursor.moveToNext();
                }
            }
        }
        finally {
            if(cursor!=null){
                cursor.close();
            }
            close();
        }
        return  postModels;
    }

    public  void deletePostsbyListerID(int listerID){
        openWithWritePermission();
        // Removes every post with this ListerID in one statement and keeps the number of removed
        // rows.
        deleted = database.delete("dbo_posts","ListerID = ? ",new String[]{String.valueOf(listerID)});
        close();
    }
}
