/*
 * Creates and drops a lookup table of link type text with a status id, keyed by _id. CREATE fails
 * if the table already exists.
 */
package com.bralara.ourbuzzmain.database.queries;

import static android.provider.BaseColumns._ID;
import com.bralara.ourbuzzmain.database.OurBuzzContract;

/**
 * This table holds data for the types of links
 */


public class LinkTypeQuery extends OurBuzzContract.LinkType {


    public static final String CREATE = "" +
            "CREATE TABLE "+TABLE_NAME +
            " ( "+_ID+" INTEGER PRIMARY KEY, " +
            STATUS_ID+" INTEGER, " +

            LINKS_TYPE+" TEXT "+

            " ) ";
    public static final String DELETE = "" +
            "DROP TABLE IF EXISTS "+TABLE_NAME;



}
