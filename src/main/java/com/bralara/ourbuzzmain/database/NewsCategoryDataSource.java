/*
 * Caches news categories in dbo_news_category_table, with calls to bulk insert-or-replace, read
 * all, read one by newsCatID and delete all. The two readers have no catch block like the
 * writer's, so a failing query propagates to the caller. Their finally blocks still close the
 * cursor and the database first.
 */
package com.bralara.ourbuzzmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bralara.ourbuzzmain.models.NewsCategoryModel;

import java.util.ArrayList;
import java.util.List;

public class NewsCategoryDataSource extends DataSource
{
    /**
     * Holds the number of rows removed by the most recent deleteAllNewsCategories call.
     */
    private int deleteNews;

    /**
     * Returns an empty list, never null, when the table has no rows, since the list is created
     * before the query. Rows come in the order SQLite yields, as there is no ORDER BY. sortOrder
     * is only copied into the models and is not used to order them.
     */
    public List<NewsCategoryModel> getAllNewsCategories()
    {
        Cursor cursor = null;
        List<NewsCategoryModel> newsModels = new ArrayList<>();

        this.openWithReadPermission();

        try
        {
            cursor = this.database.rawQuery("SELECT * FROM dbo_news_category_table", null);

            if (cursor.moveToFirst())
            {
                newsModels = new ArrayList<NewsCategoryModel>();

                // The count is read once; the loop then steps the cursor forward one row per
                // iteration, starting from the first row.
                int newsCount = cursor.getCount();

                for (int i=0; i < newsCount; i++)
                {
                    NewsCategoryModel news = new NewsCategoryModel();
                    news.setNewsCatID(cursor.getInt(cursor.getColumnIndex("newsCatID")));
                    news.setSortOrder(cursor.getInt(cursor.getColumnIndex("sortOrder")));
                    news.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    news.setStatusID(cursor.getInt(cursor.getColumnIndex("statusID")));

                    newsModels.add(news);

                    cursor.moveToNext();
                }
            }
        }

        finally
        {
            if(cursor != null)
            {
                cursor.close();
            }

            this.close();
        }

        return newsModels;
    }

    /**
     * Always returns a non-null model; when no row has the given newsCatID, it is a blank
     * NewsCategoryModel with default values. Only the first matching row is read.
     */
    public NewsCategoryModel getNewsCategoryById(int newsCatID)
    {
        NewsCategoryModel news = new NewsCategoryModel();
        Cursor cursor = null;

        this.openWithReadPermission();

        try
        {
            cursor = this.database.rawQuery("SELECT * FROM dbo_news_category_table WHERE newsCatID = ?", new String[]{String.valueOf(newsCatID)});

            if(cursor.getCount() > 0)
            {
                cursor.moveToFirst();

                news.setNewsCatID(cursor.getInt(cursor.getColumnIndex("newsCatID")));
                news.setSortOrder(cursor.getInt(cursor.getColumnIndex("sortOrder")));
                news.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                news.setStatusID(cursor.getInt(cursor.getColumnIndex("statusID")));
            }
        }

        finally
        {
            if (cursor != null)
                cursor.close();

            this.close();
        }

        return news;
    }

    /**
     * Saves all categories in one transaction, replacing stored rows that clash with a unique
     * constraint. A failure is printed, not thrown, and rolls back the whole batch.
     */
    public void createNewsCategories(List<NewsCategoryModel> categories)
    {
        this.openWithWritePermission();
        this.database.beginTransaction();

        try
        {
            for (NewsCategoryModel nc: categories)
            {
                ContentValues values = new ContentValues();
                values.put("newsCatID", nc.getNewsCatID());
                values.put("sortOrder", nc.getSortOrder());
                values.put("title", nc.getTitle());
                values.put("statusID", nc.getStatusID());
                this.database.insertWithOnConflict("dbo_news_category_table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }

            this.database.setTransactionSuccessful();
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

        finally
        {
            this.database.endTransaction();
            this.close();
        }
    }

    public void deleteAllNewsCategories()
    {
        this.openWithWritePermission();

        // A null where clause deletes every row; the return value is the number of rows removed.
        this.deleteNews = this.database.delete("dbo_news_category_table", null, null);

        this.close();
    }
}
