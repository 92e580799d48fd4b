/*
 * Describes one menu entry by id, icon code and name, and supplies fixed ids and icon codes for
 * six standard entries. The id constants run from 0 to 5 with no repeats.
 */
package com.bralara.ourbuzzmain.models;

public class MenuItemModel {


    String name;
    String iconCode;

    int itemId;
    public static final String MY_PROFILE_ICON_CODE = "f0c4";
    public static final String CONTACT_US_ICON_CODE = "f0c2";
    public static final String MY_NOTIFICATIONS_ICON_CODE = "f0c3";
    public static final String ABOUT_ICON_CODE = "f0af";
    public static final String CHANGE_LOCATION_ICON_CODE = "f0b3";
    public static final String SIGN_OUT_ICON_CODE = "f0bf";

    /**
     * Arguments come as id, icon code, then name; both text arguments are Strings, so swapping
     * them still compiles.
     */
    public MenuItemModel(int itemId, String iconCode, String name) {
        this.itemId = itemId;
        this.name = name;
        this.iconCode = iconCode;
    }


    public static final int MY_PROFILE_ITEM_ID = 4;
    public static final int CONTACT_US_ITEM_ID = 2;
    public static final int MY_NOTIFICATIONS_ITEM_ID = 3;
    public static final int ABOUT_ITEM_ID = 0;
    public static final int CHANGE_LOCATION_ITEM_ID = 1;
    public static final int SIGN_OUT_ITEM_ID = 5;

    /**
     * The empty constructor leaves name and icon code null and the id at 0, which equals
     * ABOUT_ITEM_ID.
     */
    public MenuItemModel() {
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconCode() {

        return iconCode;
    }

    public void setIconCode(String iconCode) {
        this.iconCode = iconCode;
    }
}
