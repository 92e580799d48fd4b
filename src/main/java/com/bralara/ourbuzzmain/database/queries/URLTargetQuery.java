/*
 * Keeps SQL to create and drop the dbo_URLTarget table, keyed by TargetID with INTEGER Title and
 * Target columns.
 */
package com.bralara.ourbuzzmain.database.queries;

import com.bralara.ourbuzzmain.database.OurBuzzContract;

public class URLTargetQuery extends OurBuzzContract.URLTarget {

    public final static String CREATE=
            "CREATE TABLE dbo_URLTarget ( " +
                    "TargetID INTEGER PRIMARY KEY, " +
                    "Title INTEGER, " +
                    "Target INTEGER "+
                    " ) ";

    public final static String DELETE = "DROP TABLE IF EXISTS" +
            " dbo_URLTarget";
}
