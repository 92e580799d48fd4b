/*
 * Reads and writes news rows in the dbo_news_table SQLite table, turning each row into a NewsModel
 * and back with one column per field. Each method opens the inherited database connection with the
 * permission it needs, does its work, and then calls close(); the readers and createNews do this
 * in a finally block. The three readers differ only in their WHERE clause and share the same
 * column-to-setter mapping. createNews writes those same columns back inside one transaction, and
 * deleteAllNews empties the table.
 */
package com.bralara.ourbuzzmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bralara.ourbuzzmain.models.NewsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on DataSource for the database field and for the open and close methods used below.
 */
public class NewsDataSource extends DataSource {

    /**
     * Number of rows removed by the most recent deleteAllNews call; it stays 0 until that method
     * runs.
     */
    private int deletedNewsCount;

    /**
     * get all saved news from SQLite DB
     */
    public List<NewsModel> getAllNews() {
        // Opened before the query; the finally block below closes it again even if the query or a
        // column read throws.
        openWithReadPermission();
        Cursor c = null;
        List<NewsModel> mNews = new ArrayList<>();

        try {
            // Selects every column so each getColumnIndex lookup below can find its name; a name
            // that doesn't match the table gives index -1, and reading that column then fails.
            c = database.rawQuery("SELECT * FROM dbo_news_table", null);
            // moveToFirst returns false for an empty result, and in that case the empty list
            // created above is returned.
            if (c.moveToFirst()) {
                mNews = new ArrayList<>();
                int rcount = c.getCount();
                // Walks the rows by count and advances with moveToNext at the end of each pass, so
                // row i is read while the cursor sits on position i.
                for (int i = 0; i < rcount; i++) {
                    NewsModel mNew = new NewsModel();
                    mNew.setItemID(c.getInt(c.getColumnIndex("itemID")));
                    mNew.setRegionID(c.getInt(c.getColumnIndex("regionID")));
                    mNew.setNewsCatID(c.getInt(c.getColumnIndex("newsCatID")));
                    mNew.setStatusID(c.getInt(c.getColumnIndex("statusID")));
                    // The approved flag is stored as an integer: any non-zero value, such as 1,
                    // becomes true, and 0 becomes false.
                    mNew.setApproved(c.getInt(c.getColumnIndex("approved")) != 0);
                    mNew.setTitle(c.getString(c.getColumnIndex("title")));
                    mNew.setDescriptionShort(c.getString(c.getColumnIndex("descriptionShort")));
                    mNew.setDescription(c.getString(c.getColumnIndex("description")));
                    mNew.setPostedBy(c.getString(c.getColumnIndex("postedBy")));
                    mNew.setNewsDate(c.getString(c.getColumnIndex("newsDate")));
                    mNew.setURLLink(c.getString(c.getColumnIndex("uRLLink")));
                    mNew.setURLPhotos(c.getString(c.getColumnIndex("uRLPhotos")));
                    mNew.setURLVideo(c.getString(c.getColumnIndex("uRLVideo")));
                    mNew.setApprovedBy(c.getString(c.getColumnIndex("approvedBy")));
                    mNew.setLastEditedBy(c.getString(c.getColumnIndex("lastEditedBy")));
                    mNew.setLastEdited(c.getString(c.getColumnIndex("lastEdited")));
                    mNew.setContactName(c.getString(c.getColumnIndex("contactName")));
                    mNew.setContactAddress(c.getString(c.getColumnIndex("contactAddress")));
                    mNew.setContactPhone(c.getString(c.getColumnIndex("contactPhone")));
                    mNew.setContactEmail(c.getString(c.getColumnIndex("contactEmail")));
                    mNew.setRejectReason(c.getString(c.getColumnIndex("rejectReason")));
                    mNew.setImage(c.getString(c.getColumnIndex("image")));
                    mNew.setShareUrl(c.getString(c.getColumnIndex("shareUrl")));
                    mNews.add(mNew);
                    c.moveToNext();
                }
            }
        } finally {
            // c is still null if rawQuery throws, so this check avoids a NullPointerException
            // while the database is still closed.
            if (c != null) {
                c.close();
            }
            close();
        }

        return mNews;
    }

    /**
     * get a particular news by id
     */
    public NewsModel getNewsById(int id) {
        // Created before the query so the method never returns null; when no row has this itemID,
        // the caller gets a NewsModel holding only its default field values.
        NewsModel mNew = new NewsModel();
        openWithReadPermission();
        Cursor c = null;

        try {
            // The id is bound as a query argument rather than joined into the SQL text; for
            // example, id 42 is passed as "42" and matched against itemID.
            c = database.rawQuery("SELECT * FROM dbo_news_table WHERE itemID = ?",
                    new String[]{String.valueOf(id)});

            // Only the first matching row is read; if several rows shared the itemID, the others
            // would be ignored.
            if (c.getCount() > 0) {
                c.moveToFirst();
                mNew.setItemID(c.getInt(c.getColumnIndex("itemID")));
                mNew.setRegionID(c.getInt(c.getColumnIndex("regionID")));
                mNew.setNewsCatID(c.getInt(c.getColumnIndex("newsCatID")));
                mNew.setStatusID(c.getInt(c.getColumnIndex("statusID")));
                mNew.setApproved(c.getInt(c.getColumnIndex("approved")) != 0);
                mNew.setTitle(c.getString(c.getColumnIndex("title")));
                mNew.setDescriptionShort(c.getString(c.getColumnIndex("descriptionShort")));
                mNew.setDescription(c.getString(c.getColumnIndex("description")));
                mNew.setPostedBy(c.getString(c.getColumnIndex("postedBy")));
                mNew.setNewsDate(c.getString(c.getColumnIndex("newsDate")));
                mNew.setURLLink(c.getString(c.getColumnIndex("uRLLink")));
                mNew.setURLPhotos(c.getString(c.getColumnIndex("uRLPhotos")));
                mNew.setURLVideo(c.getString(c.getColumnIndex("uRLVideo")));
                mNew.setApprovedBy(c.getString(c.getColumnIndex("approvedBy")));
                mNew.setLastEditedBy(c.getString(c.getColumnIndex("lastEditedBy")));
                mNew.setLastEdited(c.getString(c.getColumnIndex("lastEdited")));
                mNew.setContactName(c.getString(c.getColumnIndex("contactName")));
                mNew.setContactAddress(c.getString(c.getColumnIndex("contactAddress")));
                mNew.setContactPhone(c.getString(c.getColumnIndex("contactPhone")));
                mNew.setContactEmail(c.getString(c.getColumnIndex("contactEmail")));
                mNew.setRejectReason(c.getString(c.getColumnIndex("rejectReason")));
                mNew.setImage(c.getString(c.getColumnIndex("image")));
                mNew.setShareUrl(c.getString(c.getColumnIndex("shareUrl")));
            }

        } finally {
            if (c != null) {
                c.close();
            }
            close();
        }

        return mNew;
    }


    /**
     * get a list of news by category
     */
    public List<NewsModel> getNewsByCatId(int catId) {
        openWithReadPermission();
        Cursor c = null;
        List<NewsModel> mNews = new ArrayList<>();

        try {
            // Uses the same row mapping as getAllNews, limited to rows whose newsCatID equals
            // catId; when nothing matches, the empty list is returned.
            c = database.rawQuery("SELECT * FROM dbo_news_table WHERE newsCatID = ?",
                    new String[]{String.valueOf(catId)});
            if (c.moveToFirst()) {
                int rcount = c.getCount();
                for (int i = 0; i < rcount; i++) {
                    NewsModel mNew = new NewsModel();
                    mNew.setItemID(c.getInt(c.getColumnIndex("itemID")));
                    mNew.setRegionID(c.getInt(c.getColumnIndex("regionID")));
                    mNew.setNewsCatID(c.getInt(c.getColumnIndex("newsCatID")));
                    mNew.setStatusID(c.getInt(c.getColumnIndex("statusID")));
                    mNew.setApproved(c.getInt(c.getColumnIndex("approved")) != 0);
                    mNew.setTitle(c.getString(c.getColumnIndex("title")));
                    mNew.setDescriptionShort(c.getString(c.getColumnIndex("descriptionShort")));
                    mNew.setDescription(c.getString(c.getColumnIndex("description")));
                    mNew.setPostedBy(c.getString(c.getColumnIndex("postedBy")));
                    mNew.setNewsDate(c.getString(c.getColumnIndex("newsDate")));
                    mNew.setURLLink(c.getString(c.getColumnIndex("uRLLink")));
                    mNew.setURLPhotos(c.getString(c.getColumnIndex("uRLPhotos")));
                    mNew.setURLVideo(c.getString(c.getColumnIndex("uRLVideo")));
                    mNew.setApprovedBy(c.getString(c.getColumnIndex("approvedBy")));
                    mNew.setLastEditedBy(c.getString(c.getColumnIndex("lastEditedBy")));
                    mNew.setLastEdited(c.getString(c.getColumnIndex("lastEdited")));
                    mNew.setContactName(c.getString(c.getColumnIndex("contactName")));
                    mNew.setContactAddress(c.getString(c.getColumnIndex("contactAddress")));
                    mNew.setContactPhone(c.getString(c.getColumnIndex("contactPhone")));
                    mNew.setContactEmail(c.getString(c.getColumnIndex("contactEmail")));
                    mNew.setRejectReason(c.getString(c.getColumnIndex("rejectReason")));
                    mNew.setImage(c.getString(c.getColumnIndex("image")));
                    mNew.setShareUrl(c.getString(c.getColumnIndex("shareUrl")));
                    mNews.add(mNew);
                    c.moveToNext();
                }
            }

        } finally {
            if (c != null) {
                c.close();
            }
            close();
        }
        return mNews;
    }


    /**
     * save all news into SQLite DB
     */
    public void createNews(List<NewsModel> mNew) {
        openWithWritePermission();
        // All inserts share one transaction, so the batch is committed only if every row is
        // written without an exception.
        database.beginTransaction();
        try {
            // An empty list commits an empty transaction and leaves the table unchanged; a null
            // list throws here, and the catch below logs it.
            for (NewsModel mVal : mNew) {
                // One ContentValues per model. With CONFLICT_REPLACE below, a row that clashes
                // with an existing row on a unique or primary key replaces that row instead of
                // failing, so saving the same news again overwrites it.
                ContentValues values = new ContentValues();
                // These column names must match the ones the readers look up, since each field is
                // read back under the same name it is written with.
                values.put("itemID", mVal.getItemID());
                values.put("regionID", mVal.getRegionID());
                values.put("newsCatID", mVal.getNewsCatID());
                values.put("statusID", mVal.getStatusID());
                values.put("approved", mVal.getApproved());
                values.put("title", mVal.getTitle());
                values.put("descriptionShort", mVal.getDescriptionShort());
                values.put("description", mVal.getDescription());
                values.put("postedBy", mVal.getPostedBy());
                values.put("newsDate", mVal.getNewsDate());
                values.put("uRLLink", mVal.getURLLink());
                values.put("uRLPhotos", mVal.getURLPhotos());
                values.put("uRLVideo", mVal.getURLVideo());
                values.put("approvedBy", mVal.getApprovedBy());
                values.put("lastEditedBy", mVal.getLastEditedBy());
                values.put("lastEdited", mVal.getLastEdited());
                values.put("contactName", mVal.getContactName());
                values.put("contactAddress", mVal.getContactAddress());
                values.put("contactPhone", mVal.getContactPhone());
                values.put("contactEmail", mVal.getContactEmail());
                values.put("rejectReason", mVal.getRejectReason());
                values.put("image", mVal.getImage());
                values.put("shareUrl", mVal.getShareUrl());

                // insert row
                database.insertWithOnConflict("dbo_news_table", null,
                        values, SQLiteDatabase.CONFLICT_REPLACE);
            }

            // Marks the transaction for commit; this line is reached only when every insert
            // finished without throwing.
            database.setTransactionSuccessful();
        } catch (Exception ex) {
            // Exceptions are logged and not rethrown, so the method returns normally after a
            // failure. Because the transaction was never marked successful, endTransaction then
            // rolls back the whole batch.
            ex.printStackTrace();
        }
        finally {
            // Must run before close() so the transaction is committed or rolled back while the
            // connection is still open.
            database.endTransaction();
            close();
        }
    }


    /**
     * deletes all news saved in DB
     */
    public void deleteAllNews() {
        openWithWritePermission();
        // A null where-clause deletes every row, and delete returns how many rows were removed,
        // which is kept in deletedNewsCount.
        deletedNewsCount = database.delete("dbo_news_table", null, null);
        close();
    }


}
