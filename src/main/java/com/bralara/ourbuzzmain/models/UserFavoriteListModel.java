/*
 * Wraps a list of UsersFavoriteModel items. The constructor and setter store the reference without
 * copying, so changes to the caller's list show through this wrapper.
 */
package com.bralara.ourbuzzmain.models;

import java.util.List;

public class UserFavoriteListModel {

    List<UsersFavoriteModel> usersFavoriteModels;

    public UserFavoriteListModel(List<UsersFavoriteModel> usersFavoriteModels) {
        this.usersFavoriteModels = usersFavoriteModels;
    }

    public List<UsersFavoriteModel> getUsersFavoriteModels() {
        return usersFavoriteModels;
    }

    public void setUsersFavoriteModels(List<UsersFavoriteModel> usersFavoriteModels) {
        this.usersFavoriteModels = usersFavoriteModels;
    }
}
