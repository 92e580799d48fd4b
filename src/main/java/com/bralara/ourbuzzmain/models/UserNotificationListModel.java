/*
 * Wraps a list whose elements are this same type, so each item can itself hold a nested list. The
 * constructor and setter store the list reference they are given, and a null list is stored as
 * null.
 */
package com.bralara.ourbuzzmain.models;

import java.util.List;

public class UserNotificationListModel {
    List<UserNotificationListModel> userNotificationListModels;

    public UserNotificationListModel(List<UserNotificationListModel> userNotificationListModels) {
        this.userNotificationListModels = userNotificationListModels;
    }

    public List<UserNotificationListModel> getUserNotificationListModels() {
        return userNotificationListModels;
    }

    public void setUserNotificationListModels(List<UserNotificationListModel> userNotificationListModels) {
        this.userNotificationListModels = userNotificationListModels;
    }
}
