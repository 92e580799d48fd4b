/*
 * Keeps SQL to create, drop and read all rows of the dbo_user_notifications table.
 */
package com.bralara.ourbuzzmain.database.queries;

import com.bralara.ourbuzzmain.database.OurBuzzContract;

public class UserNotificationQuery   extends OurBuzzContract.UserNotification {
    /**
     * AUTOINCREMENT makes SQLite give each new row an id above any it has used before, so the ids
     * of deleted rows are not reused.
     */
    public final static String CREATE=
            "CREATE TABLE dbo_user_notifications ( " +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "ListerId INTEGER, "+
                    "UserId INTEGER, " +
                    "ListerTitle TEXT, " +
                    "Email INTEGER, "+
                    "Mobile INTEGER" +
                    " ) ";



    public final static String DELETE = "DROP TABLE IF EXISTS" +
            " dbo_user_notifications";


    public static final String GET_ALL = "SELECT * FROM dbo_user_notifications";
}
