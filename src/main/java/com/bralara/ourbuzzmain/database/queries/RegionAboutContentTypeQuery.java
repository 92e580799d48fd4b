/*
 * Creates and drops the table of content types for region About items, each with a status, a
 * target id, a description, a title and icon text. CREATE fails if the table exists, so DELETE
 * must drop it first.
 */
package com.bralara.ourbuzzmain.database.queries;

import static android.provider.BaseColumns._ID;
import com.bralara.ourbuzzmain.database.OurBuzzContract;

/**
 * This table holds data for the content types of the region "About" items
 */


public class RegionAboutContentTypeQuery extends OurBuzzContract.RegionAboutContentType {


    public static final String CREATE = "" +
            "CREATE TABLE "+TABLE_NAME +
            " ( "+_ID+" INTEGER PRIMARY KEY, " +
            STATIUS_ID+" INTEGER, " +
            TARGET_ID+" INTEGER, " +
            DESCRIPTION+" TEXT, " +

            TITLE+" TEXT, "+
            ICON_CSS+" TEXT "+

            " ) ";
    public static final String DELETE = "" +
            "DROP TABLE IF EXISTS "+TABLE_NAME;
}
