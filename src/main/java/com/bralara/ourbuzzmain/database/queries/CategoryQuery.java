/*
 * Holds the SQL for the category table. Parent id and child count are plain INTEGER columns with
 * no foreign key, so nothing in the schema keeps them consistent with other rows.
 */
package com.bralara.ourbuzzmain.database.queries;

import static android.provider.BaseColumns._ID;
import com.bralara.ourbuzzmain.database.OurBuzzContract;

/**
 * This table holds data for app categories and sub categories
 */


public class CategoryQuery extends OurBuzzContract.Category {


    /**
     * ICON_CSS closes the list without a comma, so a new column appended after it needs a comma
     * added here first.
     */
    public static final String CREATE = "" +
            "CREATE TABLE "+TABLE_NAME +
            " ( "+_ID+" INTEGER PRIMARY KEY, " +
            SOTRT+" INTEGER," +
            APP_TOP_LEVEL+" INTEGER," +
            CATEGORY_TITLE+" TEXT," +
            PARENT_ID+" INTEGER," +
            CHILD_CATEGORY_COUNT+" INTEGER," +
            AD_SPACE_CATEGORY_GROUP_ID+" INTEGER," +
            ICON_CSS+" INTEGER "+
            " ) ";



    public static final String DELETE = "" +
            "DROP TABLE IF EXISTS "+TABLE_NAME;

    public static final String GET_ALL = "" +
             "SELECT * FROM " +TABLE_NAME;

}
