/*
 * Records one favourite as a user ID, an item ID and an item type, plus its own favourites ID. The
 * fields are public Integers, so they start null and can be set directly or through the accessors.
 */
package com.bralara.ourbuzzmain.models;

public class UsersFavoriteModel {


    public Integer FavouritesID;
    public Integer ItemID;
    public Integer ItemType;
    public Integer UserID;

    public Integer getFavouritesID() {
        return FavouritesID;
    }

    public void setFavouritesID(Integer favouritesID) {
        FavouritesID = favouritesID;
    }

    public Integer getItemID() {
        return ItemID;
    }

    public void setItemID(Integer itemID) {
        ItemID = itemID;
    }

    public Integer getItemType() {
        return ItemType;
    }

    public void setItemType(Integer itemType) {
        ItemType = itemType;
    }

    public Integer getUserID() {
        return UserID;
    }

    public void setUserID(Integer userID) {
        UserID = userID;
    }
}
