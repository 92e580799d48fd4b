/*
 * Holds SQL text to create and drop the dbo_ReionLinks table, whose rows pair a RegionID with a
 * RelatedRegionID and a StatusID.
 */
package com.bralara.ourbuzzmain.database.queries;

import com.bralara.ourbuzzmain.database.OurBuzzContract;

public class RegionLinkQuery extends OurBuzzContract.RegionLink {
    public final static String CREATE=
            "CREATE TABLE dbo_ReionLinks ( "+
                    "ID INTEGER PRIMARY KEY, " +
                    "StatusID INTEGER, "+
                    "RegionID INTEGER, " +
                    "RelatedRegionID INTEGER " +
                    " ) ";


    /**
     * The leading space in the second part is needed, because the two parts join directly after
     * EXISTS.
     */
    public final static String DELETE="DROP TABLE IF EXISTS" +
            " dbo_ReionLinks";
}
