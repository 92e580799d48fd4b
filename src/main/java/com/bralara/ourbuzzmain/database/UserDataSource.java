/*
 * Keeps a local record of app users in the dbo_Users table and clears two related tables, using
 * the database handle inherited from DataSource. Each public method opens the database with read
 * or write permission, does its work, then closes it, so no connection is shared between calls.
 * The IsLoggedIn column marks the current user: createUser and login first clear it on every row
 * through logoutAllUsers, inside the same transaction, and getLoggedInUser reads back the first
 * row still flagged. Booleans are stored as 1 or 0 and are read back by comparing with 1.
 */
package com.bralara.ourbuzzmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.bralara.ourbuzzmain.models.UserModel;

public class UserDataSource extends DataSource {

    int deleteuser;
    int deletefav;
    int deletenotificaiton;

    /**
     * Private so that instances come only from newInstance, which builds a fresh object on every
     * call rather than sharing one.
     */
    private UserDataSource() {

    }

    public static UserDataSource newInstance() {
        return new UserDataSource();
    }

    /**
     * Writes every column of the user row. If the insert throws, the same values are written over
     * the row with this UserID. Both paths run in one transaction with the logout step, so if the
     * fallback update also fails the transaction is not marked successful and endTransaction rolls
     * back the cleared login flags as well.
     */
    public void createUser(UserModel user) {
        openWithWritePermission();
        ContentValues values = new ContentValues();

        values.put("UserID", user.getUserID());
        values.put("JoinedDate", user.getJoinedDate());
        values.put("SocialID", user.getSocialID());
        values.put("FirstName", user.getFirstName());
        values.put("LastName", user.getLastName());
        values.put("Email", user.getEmail());
        values.put("Password", user.getPassword());
        values.put("AgeRangeID", user.getAgeRangeID());
        values.put("GenderID", user.getGenderID());
        values.put("Varified", user.getVerified());

        // Stored as integers so that readers can test for 1; true becomes 1 and false becomes 0.
        int masterNotification = user.getMasterNotification() ? 1 : 0;
        int masterNotificationEmail = user.getMasterNotificationEmail() ? 1 : 0;

        values.put("MasterNotification", masterNotification);
        values.put("MasterNotificationEmail", masterNotificationEmail);
        values.put("GooglePushEmail", user.getGooglePushEmail());
        values.put("IOSPushEmail", user.getIOSPushEmail());
        values.put("WindowsPushEmail", user.getWindowsPushEmail());
        values.put("RegionID", user.getRegionID());
        // ContentRegionId starts with the same value as RegionID; it can later be changed on its
        // own by updateUserContentRegion or UpdateUser.
        values.put("ContentRegionId", user.getRegionID());
        values.put("IsLoggedIn", user.getIsLoggedIn());
        values.put("ResetPWGuid", user.getResetPwGuid());
        values.put("MobileNo", user.getMobileNo());
        values.put("ServiceToken", user.getServiceToken());
        values.put("PostcodeDistrictID", user.getPostcodeDistrictID());
        try {
            database.beginTransaction();
            // Clears every row's flag before the new row is written, so the IsLoggedIn value in
            // values is the only one that can be set after commit.
            logoutAllUsers();
            database.insertOrThrow("dbo_Users", null, values);
            database.setTransactionSuccessful();
        } catch (Exception ex1) {
            // If the insert fails, overwrite the stored row for this user instead
            try {
                database.update("dbo_Users", values, "UserID = ?", new String[]{String.valueOf(user.getUserID())});
                database.setTransactionSuccessful();

            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        } finally {
            database.endTransaction();
            close();
        }
    }


    /**
     * Updates only profile fields, without a transaction, on the row whose UserID matches. For
     * example, with regionID 5 and IsContentRegion false, RegionID becomes 5 and ContentRegionId
     * keeps its old value. With true, both become 5. If no row has this UserID, nothing changes
     * and no error is raised.
     */
    public void UpdateUser(UserModel user, boolean IsContentRegion) {
        openWithWritePermission();
        ContentValues values = new ContentValues();

        values.put("UserID", user.getUserID());
        values.put("FirstName", user.getFirstName());
        values.put("LastName", user.getLastName());
        values.put("AgeRangeID", user.getAgeRangeID());
        values.put("GenderID", user.getGenderID());
        values.put("MobileNo", user.getMobileNo());
        values.put("PostcodeDistrictID", user.getPostcodeDistrictID());
        if (IsContentRegion){
            values.put("RegionID", user.getRegionID());
            values.put("ContentRegionId", user.getRegionID());
        } else {
            values.put("RegionID", user.getRegionID());
        }


        database.update("dbo_Users", values, "UserID = ?", new String[]{String.valueOf(user.getUserID())});
        close();
    }

    /**
     * Writes only the two notification flags for the matching UserID and leaves every other column
     * untouched.
     */
    public void UpdateMasterNotification(UserModel user) {
        openWithWritePermission();
        ContentValues values = new ContentValues();

        values.put("UserID", user.getUserID());

        int masterNotification = user.getMasterNotification() ? 1 : 0;
        int masterNotificationEmail = user.getMasterNotificationEmail() ? 1 : 0;

        values.put("MasterNotification", masterNotification);
        values.put("MasterNotificationEmail", masterNotificationEmail);


        database.update("dbo_Users", values, "UserID = ?", new String[]{String.valueOf(user.getUserID())});
        close();
    }

    /**
     * Returns null when no row has this email, and the first row when several do. ContentRegionId,
     * IsLoggedIn, ResetPWGuid and PostcodeDistrictID are not read here, so those model fields keep
     * their defaults.
     */
    public UserModel getUserByEmail(String email) {
        openWithReadPermission();
        UserModel model = null;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM dbo_Users WHERE Email = ?", new String[]{email});
            // On an empty result moveToFirst simply returns false, and the count check below then
            // skips all reads.
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                model = new UserModel();
                model.setUserID(cursor.getInt(cursor.getColumnIndex("UserID")));
                model.setJoinedDate(cursor.getString(cursor.getColumnIndex("JoinedDate")));
                model.setSocialID(cursor.getInt(cursor.getColumnIndex("SocialID")));
                model.setFirstName(cursor.getString(cursor.getColumnIndex("FirstName")));
                model.setLastName(cursor.getString(cursor.getColumnIndex("LastName")));
                model.setEmail(cursor.getString(cursor.getColumnIndex("Email")));
                model.setPassword(cursor.getString(cursor.getColumnIndex("Password")));
                model.setAgeRangeID(cursor.getInt(cursor.getColumnIndex("AgeRangeID")));
                model.setGenderID(cursor.getInt(cursor.getColumnIndex("GenderID")));
                // Any stored value other than 1 reads as false.
                model.setVerified(cursor.getInt(cursor.getColumnIndex("Varified")) == 1);

                boolean masterNotification = cursor.getInt(cursor.getColumnIndex("MasterNotification")) == 1;
                boolean masterNotificationEmail = cursor.getInt(cursor.getColumnIndex("MasterNotificationEmail")) == 1;

                model.setMasterNotification(masterNotification);
                model.setMasterNotificationEmail(masterNotificationEmail);
                model.setGooglePushEmail(cursor.getString(cursor.getColumnIndex("GooglePushEmail")));
                model.setIOSPushEmail(cursor.getString(cursor.getColumnIndex("IOSPushEmail")));
                model.setWindowsPushEmail(cursor.getString(cursor.getColumnIndex("WindowsPushEmail")));
                model.setRegionID(cursor.getInt(cursor.getColumnIndex("RegionID")));
                model.setMobileNo(cursor.getString(cursor.getColumnIndex("MobileNo")));
                model.setServiceToken(cursor.getString(cursor.getColumnIndex("ServiceToken")));
            }
        } finally {
            if (cursor != null)
                cursor.close();
            // The finally block closes the cursor before the database, so the database is released
            // even if a column read throws.
            close();
        }
        return model;
    }

    /**
     * Opens nothing and closes nothing, so the caller must already hold a write-enabled database,
     * ideally inside its own transaction. The null where clause makes the update apply to every
     * row.
     */
    void logoutAllUsers() {
        ContentValues values = new ContentValues();
        values.put("IsLoggedIn", 0);
        database.update("dbo_Users", values, null, null);
    }

    /**
     * Empties all three tables with no transaction. If a later delete fails, the tables emptied
     * earlier stay empty. The row counts are kept in the fields above and are replaced on each
     * call.
     */
    public void deleteUsers() {
        openWithWritePermission();
        deleteuser = database.delete("dbo_Users",null,null);
        deletefav=database.delete("dbo_UsersFavorites",null,null);
        deletenotificaiton=database.delete("dbo_user_notifications",null,null);
        close();
    }

    /**
     * Unlike deleteUsers, this keeps the dbo_Users rows and only clears their login flags. The two
     * tables are emptied first, in their own open and close cycle. A SQLiteException there is
     * printed, and the logout step still runs afterwards in a fresh session.
     */
    public void logoutAllUsersFromExternal() {
        openWithWritePermission();
        try {
            database.execSQL("DELETE FROM  dbo_UsersFavorites");
            database.execSQL("DELETE FROM  dbo_user_notifications");

        } catch (SQLiteException ex) {
            ex.printStackTrace();
        } finally {
            close();
        }
        openWithWritePermission();
        database.beginTransaction();
        try {
            logoutAllUsers();
            database.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            database.endTransaction();
            close();
        }
    }

    /**
     * Clearing and setting happen in one transaction, so a reader never sees two rows flagged from
     * this call. If the email matches no row, the commit leaves every user logged out. If it
     * matches two rows, both are flagged.
     */
    public void login(String email) {
        openWithWritePermission();
        database.beginTransaction();
        try {
            logoutAllUsers();
            ContentValues values = new ContentValues();
            values.put("IsLoggedIn", 1);
            database.update("dbo_Users", values, "Email =  ? ", new String[]{email});
            database.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            database.endTransaction();
            close();
        }
    }

    /**
     * Returns null when no row is flagged, and the first flagged row otherwise. Compared with
     * getUserByEmail, this also fills ContentRegionId, ResetPWGuid and PostcodeDistrictID, but not
     * IsLoggedIn.
     */
    public UserModel getLoggedInUser() {
        openWithWritePermission();
        Cursor loggedInCursor = null;
        UserModel user = null;
        database.beginTransaction();
        try {

            loggedInCursor = database.rawQuery("SELECT * FROM dbo_Users WHERE IsLoggedIn = ? ", new String[]{"1"});
            // The transaction is marked successful right after the query, before the rows are
            // read, since nothing is written here.
            database.setTransactionSuccessful();
            if (loggedInCursor != null) {
                if (loggedInCursor.getCount() > 0) {
                    loggedInCursor.moveToFirst();
                    user = new UserModel();
                    user.setUserID(loggedInCursor.getInt(loggedInCursor.getColumnIndex("UserID")));
                    user.setJoinedDate(loggedInCursor.getString(loggedInCursor.getColumnIndex("JoinedDate")));
                    user.setSocialID(loggedInCursor.getInt(loggedInCursor.getColumnIndex("SocialID")));

                    user.setRegionID(loggedInCursor.getInt(loggedInCursor.getColumnIndex("RegionID")));
                    user.setContentRegionID(loggedInCursor.getInt(loggedInCursor.getColumnIndex("ContentRegionId")));
                    user.setAgeRangeID(loggedInCursor.getInt(loggedInCursor.getColumnIndex("AgeRangeID")));
                    user.setGenderID(loggedInCursor.getInt(loggedInCursor.getColumnIndex("GenderID")));
                    user.setVerified(loggedInCursor.getInt(loggedInCursor.getColumnIndex("Varified")) == 1);

                    boolean MasterNotification = loggedInCursor.getInt(loggedInCursor.getColumnIndex("MasterNotification")) == 1;
                    boolean MasterNotificationEmail = loggedInCursor.getInt(loggedInCursor.getColumnIndex("MasterNotificationEmail")) == 1;
                    user.setMasterNotification(MasterNotification);
                    user.setMasterNotificationEmail(MasterNotificationEmail);

                    user.setFirstName(loggedInCursor.getString(loggedInCursor.getColumnIndex("FirstName")));
                    user.setLastName(loggedInCursor.getString(loggedInCursor.getColumnIndex("LastName")));

                    user.setEmail(loggedInCursor.getString(loggedInCursor.getColumnIndex("Email")));
                    user.setPassword(loggedInCursor.getString(loggedInCursor.getColumnIndex("Password")));
                    user.setGooglePushEmail(loggedInCursor.getString(loggedInCursor.getColumnIndex("GooglePushEmail")));
                    user.setIOSPushEmail(loggedInCursor.getString(loggedInCursor.getColumnIndex("IOSPushEmail")));
                    user.setWindowsPushEmail(loggedInCursor.getString(loggedInCursor.getColumnIndex("WindowsPushEmail")));

                    user.setResetPwGuid(loggedInCursor.getString(loggedInCursor.getColumnIndex("ResetPWGuid")));
                    user.setMobileNo(loggedInCursor.getString(loggedInCursor.getColumnIndex("MobileNo")));
                    user.setServiceToken(loggedInCursor.getString(loggedInCursor.getColumnIndex("ServiceToken")));
                    user.setPostcodeDistrictID(loggedInCursor.getInt(loggedInCursor.getColumnIndex("PostcodeDistrictID")));

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            loggedInCursor.close();
            database.endTransaction();
            close();
        }
        return user;
    }

    /**
     * Changes only RegionID on rows matching the email, so ContentRegionId keeps its value. An
     * exception is printed and the change is rolled back.
     */
    public void updateUserRegion(String email, int regionID) {
        openWithWritePermission();
        database.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("RegionID", regionID);
            database.update("dbo_Users", values, "Email =  ? ", new String[]{email});
            database.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            database.endTransaction();
            close();
        }
    }

    /**
     * The counterpart of updateUserRegion: it changes only ContentRegionId and leaves RegionID as
     * it is, so the two can differ afterwards.
     */
    public void updateUserContentRegion(String email, int regionID) {
        openWithWritePermission();
        database.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("ContentRegionId", regionID);
            database.update("dbo_Users", values, "Email =  ? ", new String[]{email});
            database.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            database.endTransaction();
            close();
        }
    }

    /**
     * Sets the Varified column to 1 on every row with this email. If no row matches, nothing
     * changes.
     */
    public void setVerified(String email) {
        openWithWritePermission();
        database.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("Varified", 1);
            database.update("dbo_Users", values, "Email =  ? ", new String[]{email});
            database.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            database.endTransaction();
            close();
        }
    }
}
