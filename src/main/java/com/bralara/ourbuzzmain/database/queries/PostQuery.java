/*
 * Holds the create, drop and select-all SQL for the post table. Each row stores a lister id and a
 * copy of the lister title beside the post text, date and links. CREATE has no IF NOT EXISTS, so
 * DELETE has to run first on an existing table.
 */
package com.bralara.ourbuzzmain.database.queries;

import static android.provider.BaseColumns._ID;
import com.bralara.ourbuzzmain.database.OurBuzzContract;

public class PostQuery extends OurBuzzContract.Post {

    public static final String CREATE = "" +
            "CREATE TABLE "+TABLE_NAME +
            " ( "+_ID+" INTEGER PRIMARY KEY, " +
            STATUS_ID+" INTEGER, " +
            LISTER_ID+" INTEGER, "+

            POST_TITLE+" TEXT, " +
            DESCRIPTION+" TEXT, "+
            POSTED_BY+" TEXT, "+
            IMAGE+" TEXT, "+

            POST_LISTER_TITLE+" TEXT, "+
            POST_DATE+" TEXT, "+
            POST_URL+" TEXT, "+
            SHARE_URL+" TEXT "+

            " ) ";

    public static final String DELETE = "" +
            "DROP TABLE IF EXISTS "+TABLE_NAME;

    public static final String GET_ALL = "" +
             "SELECT * FROM " +TABLE_NAME;
}
