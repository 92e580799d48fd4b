/*
 * Holds create and drop SQL for the image table, whose rows link an image file value to a lister
 * id and a status. CREATE lacks IF NOT EXISTS, so DELETE must come first on an existing table.
 */
package com.bralara.ourbuzzmain.database.queries;

import static android.provider.BaseColumns._ID;
import com.bralara.ourbuzzmain.database.OurBuzzContract;

/**
 * This table holds data for Image item used in the app
 */


public class ImagesQuery extends OurBuzzContract.Images {


    public static final String CREATE = "" +
            "CREATE TABLE "+TABLE_NAME +
            " ( "+_ID+" INTEGER PRIMARY KEY, " +
            STATUS_ID+" INTEGER, " +
            LISTER_ID+" INTEGER, "+
            IMAGE_FILE+" TEXT "+
            " ) ";

    public static final String DELETE = "" +
            "DROP TABLE IF EXISTS "+TABLE_NAME;



}
