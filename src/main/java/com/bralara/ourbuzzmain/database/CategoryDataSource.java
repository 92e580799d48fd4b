/*
 * Keeps category rows in dbo_Category, writing them with a transactional bulk upsert and reading
 * them back all at once, by parent or by single ID, with deletes by parent or of the whole table.
 * Each method opens the inherited connection and closes it before returning. On empty results the
 * readers differ: getAllCategories returns null, getCategoriesByParentID returns an empty list,
 * and getCategoriesByID returns null. The delete methods report whether at least one row was
 * removed.
 */
package com.bralara.ourbuzzmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bralara.ourbuzzmain.helper.HomeTypes;
import com.bralara.ourbuzzmain.models.CategoryModel;

import java.util.ArrayList;
import java.util.List;

public class CategoryDataSource extends DataSource {

    public List<CategoryModel> getAllCategories() {
        openWithReadPermission();
        // Stays null when the table is empty, so callers must check before iterating.
        List<CategoryModel> categoryModels = null;
        Cursor cursor = null;
        try {
            String query = "SELECT * FROM dbo_Category";
            cursor = database.rawQuery(query, null);
            // The count is checked before moveToFirst; with rows present, moveToFirst always lands
            // on the first one.
            if(cursor.getCount() > 0 ) {

                cursor.moveToFirst();
                categoryModels = new ArrayList<>();
                int cursorCount = cursor.getCount();
                for (int i = 0; i < cursorCount; i++) {
                    CategoryModel categoryModel = new CategoryModel();
                    categoryModel.setAdSpaceCategoryGroupID(cursor.getInt(cursor.getColumnIndex("AdSpaceCategoryGroupID")));
                    categoryModel.setCategoryID(cursor.getInt(cursor.getColumnIndex("CategoryID")));
                    categoryModel.setParentID(cursor.getInt(cursor.getColumnIndex("ParentID")));
                    categoryModel.setSort(cursor.getInt(cursor.getColumnIndex("Sort")));
                    categoryModel.setChildCategoryCount(cursor.getInt(cursor.getColumnIndex("ChildCategoryCount")));
                    categoryModel.setCategoryTitle(cursor.getString(cursor.getColumnIndex("CategoryTitle")));
                    categoryModel.setIconCSS(cursor.getString(cursor.getColumnIndex("IconCSS")));
                    // AppTopLevel is held as an integer column; any nonzero value maps to true.
                    categoryModel.setAppTopLevel(cursor.getInt(cursor.getColumnIndex("AppTopLevel")) != 0);
                    // IconCode is filled from the IconCSS column, the same column that fills
                    // IconCSS above.
                    categoryModel.setIconCode(cursor.getString(cursor.getColumnIndex("IconCSS")));

                    categoryModels.add(categoryModel);
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            close();
        }

        return categoryModels;
    }

    public void createCategories(List<CategoryModel> categoryModels) {

        openWithWritePermission();
        database.beginTransaction();
        try {
            ContentValues values = null;
            for (CategoryModel categoryModel : categoryModels) {
                // A new ContentValues per category keeps one category's columns from leaking into
                // the next.
                values = new ContentValues();
                values.put("CategoryID", categoryModel.getCategoryID());
                values.put("Sort", categoryModel.getSort());
                values.put("CategoryTitle", categoryModel.getCategoryTitle());
                values.put("ParentID", categoryModel.getParentID());
                values.put("AdSpaceCategoryGroupID", categoryModel.getAdSpaceCategoryGroupID());
                values.put("IconCSS", categoryModel.getIconCSS());
                values.put("AppTopLevel", categoryModel.getAppTopLevel());
                values.put("IconCSS", categoryModel.getIconCode());
                values.put("ChildCategoryCount", categoryModel.getChildCategoryCount());

                // A category whose key already exists overwrites the stored row instead of
                // aborting the batch.
                database.insertWithOnConflict("dbo_Category", null, values, SQLiteDatabase.CONFLICT_REPLACE);

            }

            database.setTransactionSuccessful();
        } catch (Exception e) {

        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; after any
            // exception, caught above, it rolls back every insert from this call.
            database.endTransaction();
            database.close();
        }
    }

    public List<CategoryModel> getCategoriesByParentID(int ParentID) {

        List<CategoryModel> categoryModels = new ArrayList<>();

        openWithReadPermission();
        Cursor cursor = null;

        try {
            String getCatsByParentID = "SELECT * FROM dbo_Category WHERE ParentID"
                    + " = ?";

            // ParentID is passed as a bound argument rather than concatenated into the SQL.
            cursor = database.rawQuery(getCatsByParentID, new String[]{String.valueOf(ParentID)});

            if (cursor.moveToFirst()) {
                int cursorCount = cursor.getCount();
                for (int i = 0; i < cursorCount; i++) {
                    CategoryModel categoryModel = new CategoryModel();

                    categoryModel.setAdSpaceCategoryGroupID(cursor.getInt(cursor.getColumnIndex("AdSpaceCategoryGroupID")));
                    categoryModel.setCategoryID(cursor.getInt(cursor.getColumnIndex("CategoryID")));
                    categoryModel.setParentID(cursor.getInt(cursor.getColumnIndex("ParentID")));
                    categoryModel.setSort(cursor.getInt(cursor.getColumnIndex("Sort")));
                    categoryModel.setChildCategoryCount(cursor.getInt(cursor.getColumnIndex("ChildCategoryCount")));
                    categoryModel.setCategoryTitle(cursor.getString(cursor.getColumnIndex("CategoryTitle")));
                    categoryModel.setIconCSS(cursor.getString(cursor.getColumnIndex("IconCSS")));
                    categoryModel.setAppTopLevel(cursor.getInt(cursor.getColumnIndex("AppTopLevel")) != 0);
                    categoryModel.setIconCode(cursor.getString(cursor.getColumnIndex("IconCSS")));
                    // Every category returned by this method is tagged HomeTypes.DYNAMIC; the
                    // other readers do not set homeTypes.
                    categoryModel.homeTypes = HomeTypes.DYNAMIC;

                    // Advancing before the add does no harm because the model is already fully
                    // populated.
                    cursor.moveToNext();
                    categoryModels.add(categoryModel);

                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            close();
        }

        return categoryModels;
    }

    /**
     * Returns the first row whose CategoryID matches, or null when none does; exceptions are
     * printed rather than rethrown, so the caller gets whatever categoryModel held when the
     * failure happened.
     */
    public CategoryModel getCategoriesByID(int ID) {

        CategoryModel categoryModel = null;
        openWithReadPermission();
        Cursor cursor = null;
        try {
            String getCatsByParentID = "SELECT * FROM dbo_Category WHERE "
                    + "CategoryID = ?";

            cursor = database.rawQuery(getCatsByParentID, new String[]{String.valueOf(ID)});

            if (cursor.moveToFirst()) {
                categoryModel = new CategoryModel();
                categoryModel.setAdSpaceCategoryGroupID(cursor.getInt(cursor.getColumnIndex("AdSpaceCategoryGroupID")));
                categoryModel.setCategoryID(cursor.getInt(cursor.getColumnIndex("CategoryID")));
                categoryModel.setParentID(cursor.getInt(cursor.getColumnIndex("ParentID")));
                categoryModel.setSort(cursor.getInt(cursor.getColumnIndex("Sort")));
                categoryModel.setChildCategoryCount(cursor.getInt(cursor.getColumnIndex("ChildCategoryCount")));
                categoryModel.setCategoryTitle(cursor.getString(cursor.getColumnIndex("CategoryTitle")));
                categoryModel.setIconCSS(cursor.getString(cursor.getColumnIndex("IconCSS")));
                categoryModel.setAppTopLevel(cursor.getInt(cursor.getColumnIndex("AppTopLevel")) != 0);
                categoryModel.setIconCode(cursor.getString(cursor.getColumnIndex("IconCSS")));
                // Only the first matching row is read, and this move does not affect the result.
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                close();
            }
            close();
        }
        return categoryModel;
    }

    public boolean deleteByParentID(int ParentID) {
        openWithWritePermission();
        try {
            // The finally block closes the connection even though the method returns from inside
            // the try.
            int deletedCategories = database.delete(
                        "dbo_Category",
                        "ParentID = ?",
                        new String[]{String.valueOf(ParentID)}
                );

            // For example, removing 3 children returns true, while a parent with no children
            // returns false.
            return deletedCategories > 0 ;

        } finally {
            close();
        }

    }

    public boolean deleteAllCategories () {
        openWithWritePermission();
        try {
            // Null where clause and null arguments remove every category; on an already empty
            // table the count is 0, so the method returns false.
            int deletedCategories = database.delete(
                    "dbo_Category",
                    null,
                    null
            );

            return deletedCategories > 0 ;
        } finally {
            close();
        }

    }
}
