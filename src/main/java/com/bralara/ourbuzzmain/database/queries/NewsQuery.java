/*
 * Defines the news article table. Region, category, status and approval are integers; the text,
 * dates, links, contact details and editor fields are TEXT. GET_ALL has no WHERE clause, so it
 * returns rows of every status and approval value. CREATE lacks IF NOT EXISTS, so DELETE must drop
 * an existing table first.
 */
package com.bralara.ourbuzzmain.database.queries;

import static android.provider.BaseColumns._ID;
import com.bralara.ourbuzzmain.database.OurBuzzContract;

/**
 * This table holds data for all news articles for the app
 */


public class NewsQuery extends OurBuzzContract.News {


    /**
     * NEWS_DATE and LAST_EDITED are TEXT, so ordering by them uses string comparison. That order
     * is chronological only for a fixed-width format such as ISO 8601.
     */
    public static final String CREATE = "" +
            "CREATE TABLE "+TABLE_NAME +
            " ( "+_ID+" INTEGER PRIMARY KEY, " +
            REGION_ID+" INTEGER , " +
            NEWS_CAT_ID+" INTEGER , " +
            STATUS_ID+" INTEGER , " +

            APPROVED+" INTEGER , " +
            TITLE+" TEXT , " +
            DESCRIPTION_SHORT+" TEXT , " +
            DESCRIPTION+" TEXT , " +
            POSTED_BY+" TEXT , " +
            NEWS_DATE+" TEXT , " +
            URL_LINK+" TEXT , " +
            URL_PHOTOS+" TEXT , " +


            URL_VIDEO+" TEXT , " +
            APPROVED_BY+" TEXT , " +
            LASTEDITED_BY+" TEXT , " +
            LAST_EDITED+" TEXT , " +
            CONTACT_NAME+" TEXT , " +
            CONTACT_ADDRESS+" TEXT , " +
            CONTACT_PHONE+" TEXT , " +
            CONTACT_EMAIL+" TEXT , " +
            REJECT_REASON+" TEXT , " +
            IMAGE+" TEXT , " +

            SHARE_URL+" TEXT "+
            " ) ";


    public static final String DELETE = "" +
            "DROP TABLE IF EXISTS "+TABLE_NAME;

    public static final String GET_ALL = "" +
             "SELECT * FROM " +TABLE_NAME;

}
