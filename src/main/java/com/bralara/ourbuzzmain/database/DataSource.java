/*
 * Base class for the table data sources: each instance builds its own open helper, and subclasses
 * must call one of the open methods to set database before using it, then call close afterwards.
 */
package com.bralara.ourbuzzmain.database;

import android.database.sqlite.SQLiteDatabase;

import com.bralara.ourbuzzmain.helper.UtilHelpers;

public abstract class DataSource {
    protected SQLiteDatabase database;
    protected OurBuzzOpenHelper mOurBuzzOpenHelper;


    public DataSource() {
        mOurBuzzOpenHelper = new OurBuzzOpenHelper(UtilHelpers.context);
    }

    protected void openWithReadPermission() {

        database = mOurBuzzOpenHelper.getReadableDatabase();

    }

    protected void openWithWritePermission() {

        database = mOurBuzzOpenHelper.getWritableDatabase();

    }

    protected void close() {

        mOurBuzzOpenHelper.close();

    }
}
