/*
 * Stores notification rows for users in the dbo_user_notifications table, one
 * UserNotificationModel per row with user id, lister id, lister title, and email and mobile
 * values. getUserAllNotifications reads one user's rows, createAllNotifications writes a batch
 * with replace-on-conflict, and deleteUserNotification removes all rows for one user. Each method
 * opens the inherited connection with the permission it needs and calls close() when done.
 */
package com.bralara.ourbuzzmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bralara.ourbuzzmain.models.UserNotificationModel;

import java.util.ArrayList;
import java.util.List;

public class NotificationDataSource extends DataSource {

    /**
     * Number of rows removed by the last deleteUserNotification call; it starts at 0.
     */
    int deletedNotificationCount = 0;


    /**
     *
     * get all the notifications saved for a particular user
     *
     * @param userId user id
     */
    public List<UserNotificationModel> getUserAllNotifications(int userId) {
        openWithReadPermission();
        Cursor c = null;
        List<UserNotificationModel> userNotificationModels = new ArrayList<>();
        try {

            // The user id is bound as a query argument, so only rows whose UserId matches are
            // returned.
            c = database.rawQuery("SELECT * FROM dbo_user_notifications WHERE  UserId = ?",
                    new String[]{String.valueOf(userId)});

            c.moveToFirst();
            // With no matching rows, getCount is 0 and the empty list created above is returned.
            if (c.getCount() > 0) {
                userNotificationModels = new ArrayList<>();
                int rcount = c.getCount();
                for (int i = 0; i < rcount; i++) {
                    UserNotificationModel model = new UserNotificationModel();
                    // Email and Mobile are read as text and parsed to int. A null or non-numeric
                    // value throws NumberFormatException, which the catch below handles, so the
                    // list then holds only the rows read before it.
                    model.setEmail(Integer.parseInt(c.getString(c
                            .getColumnIndex("Email"))));
                    model.setListerID(c.getInt(c
                            .getColumnIndex("ListerId")));
                    model.setUserID(c.getInt(c
                            .getColumnIndex("UserId")));
                    model.setMobile(Integer.parseInt(c.getString(c
                            .getColumnIndex("Mobile"))));
                    model.setListerTitle(c.getString(c
                            .getColumnIndex("ListerTitle")));
                    userNotificationModels.add(model);
                    c.moveToNext();
                }
            }

        } catch (Exception ex) {
            // Errors are logged and not rethrown, so callers get a partial or empty list instead
            // of an exception.
            ex.printStackTrace();
        } finally {

            if (c != null) {
                c.close();
            }

            close();

        }
        return userNotificationModels;
    }


    /**
     *
     * saves a list of user notifications
     *
     * @param notificationModels list of notification model
     */
    public void createAllNotifications(List<UserNotificationModel> notificationModels) {

        openWithWritePermission();
        try {

            // Each insert runs on its own, with no transaction. If one throws, the rows already
            // inserted stay, and the exception reaches the caller after close() runs.
            for (UserNotificationModel mVal : notificationModels) {
                ContentValues values = new ContentValues();
                values.put("Email", mVal.isEmail());
                values.put("ListerId", mVal.getListerID());
                values.put("Mobile", mVal.isMobile());
                values.put("UserId", mVal.getUserID());
                values.put("ListerTitle", mVal.getListerTitle());

                // insert row
                database.insertWithOnConflict("dbo_user_notifications", null,
                        values, SQLiteDatabase.CONFLICT_REPLACE);

            }

        } finally {
            close();
        }
    }


    /**
     *
     * delete all notifications for a particular user
     *
     * @param userId user id
     */
    public void deleteUserNotification(int userId) {
        openWithWritePermission();

        // Removes every notification row for this user and records how many were deleted; a user
        // with no rows gives 0.
        deletedNotificationCount = database.delete("dbo_user_notifications", "UserId = ?",
                new String[]{String.valueOf(userId)});

        close();
    }


}
