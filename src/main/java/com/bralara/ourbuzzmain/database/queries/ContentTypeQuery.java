/*
 * Supplies create and drop SQL for the content type table; no select string is defined. IF NOT
 * EXISTS lets CREATE run repeatedly, but a changed column list takes effect only after DELETE
 * drops the old table.
 */
package com.bralara.ourbuzzmain.database.queries;

import static android.provider.BaseColumns._ID;
import com.bralara.ourbuzzmain.database.OurBuzzContract;

/**
 * This table holds data for the content types
 */

public class ContentTypeQuery extends OurBuzzContract.ContentType {


    public static final String CREATE = "" +
            "CREATE TABLE IF NOT EXISTS "+TABLE_NAME +
            " ( "+_ID+" INTEGER PRIMARY KEY, " +
            ICONCSS+" TEXT," +
            DESCRIPTION+" TEXT,"+

            STATUSID+" INTEGER,"+

            CATID+" INTEGER,"+

            TARGET+" TEXT," +

            TITLE+" TEXT "+

            " ) ";

    public static final String DELETE = "" +
            "DROP TABLE IF EXISTS "+TABLE_NAME;


}
