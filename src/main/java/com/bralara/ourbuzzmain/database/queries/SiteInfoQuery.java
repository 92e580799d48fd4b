/*
 * Keeps SQL to create, drop and read the dbo_site_info table of site and contact fields; the table
 * has no key, so GET_ALL returns every row stored.
 */
package com.bralara.ourbuzzmain.database.queries;

import com.bralara.ourbuzzmain.database.OurBuzzContract;

public class SiteInfoQuery extends OurBuzzContract.SiteInfo {
    /**
     * IF NOT EXISTS makes a repeated run do nothing once the table exists; SQLite does not enforce
     * the VARCHAR(50) lengths.
     */
    public final static String CREATE=
            "CREATE TABLE IF NOT EXISTS dbo_site_info ( "+
                    "siteName VARCHAR(50), " +
                    "company VARCHAR(50), "+
                    "telephone VARCHAR(50), " +
                    "webEmail VARCHAR(50), " +
                    "web TEXT ," +
                    "showMaps TEXT " +
                    " ) ";



    public final static String DELETE = "DROP TABLE IF EXISTS" +
            " dbo_site_info";


    public static final String GET_ALL = "SELECT * FROM dbo_site_info";
}
