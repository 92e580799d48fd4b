/*
 * Keeps SQL to create and drop the dbo_StatusDisplay table, keyed by StatusID.
 */
package com.bralara.ourbuzzmain.database.queries;

import com.bralara.ourbuzzmain.database.OurBuzzContract;

public class StatusDisplayQuery extends OurBuzzContract.StatusDisplay {

    /**
     * SortOrder is TEXT, so ordering by it compares strings, and "10" sorts before "9".
     */
    public final static String CREATE=
        "CREATE TABLE dbo_StatusDisplay ( "+
            "StatusID INTEGER PRIMARY KEY, "+
            "SortOrder TEXT, " +
            "Status TEXT " +
                " ) ";



    public final static String DELETE = "DROP TABLE IF EXISTS" +
            " dbo_StatusDisplay";
}
