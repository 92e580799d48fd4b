/*
 * Copies content type records between ContentTypeModel objects and the dbo_content_type table. One
 * method writes a list using insert-or-replace, and the other reads every row back into a list.
 * Each method opens the database through the base class, works on the shared database field, and
 * closes the helper in a finally block, so no handle stays open between calls.
 */
package com.bralara.ourbuzzmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.bralara.ourbuzzmain.models.ContentTypeModel;

import java.util.ArrayList;
import java.util.List;

public class ContentTypeDataSource extends DataSource {


    /**
     * Inserts each model as its own statement with no enclosing transaction, so a SQLiteException
     * partway through stops the loop but leaves the rows already written in place. With
     * CONFLICT_REPLACE, a row that clashes with an existing row's unique key replaces that row
     * instead of failing.
     */
    public void createAll(List<ContentTypeModel> contentTypeModelList) {
        openWithWritePermission();
        try {
            ContentValues values = new ContentValues();
            for (ContentTypeModel contentType : contentTypeModelList) {
                // Each column is filled from the matching field of the model.
                values.put("ContentTypeID", contentType.getContentTypeID());
                values.put("Description", contentType.getDescription());
                values.put("IconCSS", contentType.getIconCSS());
                values.put("StatusID", contentType.getStatusID());
                values.put("Target", contentType.getTarget());
                values.put("Title", contentType.getTitle());
                values.put("CatID", contentType.getCatID());
                database.insertWithOnConflict("dbo_content_type", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                // Clearing the reused ContentValues makes each row start from an empty set of
                // columns.
                values.clear();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            close();
        }
    }

    public List<ContentTypeModel> getAll() {
        openWithReadPermission();
        Cursor cursor = null;
        List<ContentTypeModel> contentTypeModels = new ArrayList<>();
        try {
            cursor = database.rawQuery("SELECT * FROM dbo_content_type", null);
            // An empty table makes moveToFirst return false, so an empty list is returned. If a
            // SQLiteException is thrown midway, the rows read so far are still returned.
            if (cursor.moveToFirst()) {
                do {
                    ContentTypeModel content = new ContentTypeModel();
                    content.setCatID(cursor.getInt(cursor.getColumnIndex("CatID")));
                    content.setStatusID(cursor.getInt(cursor.getColumnIndex("StatusID")));
                    content.setContentTypeID(cursor.getInt(cursor.getColumnIndex("ContentTypeID")));
                    content.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                    content.setTarget(cursor.getString(cursor.getColumnIndex("Target")));
                    content.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
                    content.setIconCSS(cursor.getString(cursor.getColumnIndex("IconCSS")));
                    contentTypeModels.add(content);
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            close();
            if (cursor != null) {
                cursor.close();
            }
        }
        return contentTypeModels;
    }

}
