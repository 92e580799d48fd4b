/*
 * Keeps SQL to create and drop the dbo_UsersAgeRange table, keyed by its AgeRandeID column.
 */
package com.bralara.ourbuzzmain.database.queries;

import com.bralara.ourbuzzmain.database.OurBuzzContract;

public class UsersAgeRangeQuery  extends OurBuzzContract.UsersAgeRange {

    /**
     * Has no IF NOT EXISTS, so it fails once the table exists.
     */
    public final static String CREATE=
            "CREATE TABLE dbo_UsersAgeRange ( " +
                    "AgeRandeID INTEGER PRIMARY KEY, " +
                    "Enabled INTEGER, "+
                    "AgeRange TEXT " +
                    " ) ";

    public final static String DELETE = "DROP TABLE IF EXISTS" +
            " dbo_UsersAgeRange";
}
