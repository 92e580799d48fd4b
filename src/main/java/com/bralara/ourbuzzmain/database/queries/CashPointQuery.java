/*
 * Provides the SQL for the cash point table. Every descriptive field is TEXT, and only the key and
 * status are integers. DELETE must drop an existing table before CREATE, which lacks IF NOT
 * EXISTS, can run again.
 */
package com.bralara.ourbuzzmain.database.queries;

import static android.provider.BaseColumns._ID;
import com.bralara.ourbuzzmain.database.OurBuzzContract;

/**
 * This table holds data for the cashpoints list and information
 */


public class CashPointQuery extends OurBuzzContract.CashPoint {

    /**
     * SELECT * in GET_ALL returns columns in this definition order, so any cursor code that reads
     * by column index depends on the order here.
     */
    public static final String CREATE = "" +
            "CREATE TABLE "+TABLE_NAME +
            " ( "+_ID+" INTEGER PRIMARY KEY, " +
            STATUS_ID+" INTEGER , " +
            CASHPOINT_TITLE+" TEXT , " +
            ADDRESS_1+" TEXT, " +
            TOWN+" TEXT , " +
            POSTCODE+" TEXT , " +
            REGION+" TEXT, " +
            TELEPHONE+" TEXT , " +
            GOOGLEMAPS+" TEXT , " +
            AREA+" TEXT "+

            "  ) ";

    public static final String DELETE = "" +
            "DROP TABLE IF EXISTS "+TABLE_NAME;

    public static final String GET_ALL = "" +
             "SELECT * FROM " +TABLE_NAME;

}
