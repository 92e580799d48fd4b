/*
 * Keeps SQL for the dbo_Users table: its schema, a statement that adds one column, a drop, and a
 * lookup by email.
 */
package com.bralara.ourbuzzmain.database.queries;

import com.bralara.ourbuzzmain.database.OurBuzzContract;

public class UserQuery extends OurBuzzContract.User {
    /**
     * Has no IF NOT EXISTS, so running it against an existing dbo_Users raises an SQLite error.
     */
    public final static String CREATE=
            "CREATE TABLE dbo_Users ( " +
                    "UserID INTEGER PRIMARY KEY, " +
                    "JoinedDate TEXT, " +
                    "SocialID INTEGER, " +
                    "FirstName VARCHAR(50), "+
                    "LastName VARCHAR(50), " +
                    "Email VARCHAR(100), " +
                    "Password VARCHAR(100), "+
                    "AgeRangeID INTEGER, "+
                    "GenderID INTEGER, "+
                    "Varified INTEGER, "+
                    "MasterNotification INTEGER, "+
                    "MasterNotificationEmail INTEGER, "+
                    "GooglePushEmail VARCHAR(100),"+
                    "IOSPushEmail VARCHAR(100),"+
                    "WindowsPushEmail VARCHAR(100),"+
                    "RegionID INTEGER, "+
                    "ContentRegionId INTEGER, "+
                    "PostcodeDistrictID INTEGER, "+
                    "IsLoggedIn INTEGER, "+
                    "ResetPWGuid INTEGER, "+
                    "MobileNo VARCHAR(25), "+
                    "ServiceToken TEXT " +
                    " ) ";

    /**
     * Applies only to a dbo_Users table created without MasterNotificationEmail; CREATE already
     * defines that column, and SQLite rejects adding a column that exists.
     */
    public final static String ALTER_ADD_COLUMN="ALTER TABLE dbo_Users"+
            " ADD COLUMN MasterNotificationEmail INTEGER";

    public final static String DELETE = "DROP TABLE IF EXISTS" +
            " dbo_Users";

    /**
     * Email has no unique constraint and = is case-sensitive here, so the result may hold several
     * rows, or none for an address with different casing.
     */
    public static final String GET_BY_EMAIL = "SELECT * FROM dbo_Users WHERE Email = ?";
}
