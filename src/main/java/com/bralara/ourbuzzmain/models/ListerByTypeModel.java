/*
 * Describes one listing type with its id, name, a CSS string and a sort order, each behind a plain
 * getter and setter.
 */
package com.bralara.ourbuzzmain.models;

public class ListerByTypeModel {

    private String CSS;
    private String ListingType;
    private int ListingTypeID;
    /**
     * SortOrder is text, so a string comparison orders it lexically: "10" comes before "9".
     */
    private String SortOrder;

    public String getCSS() {
        return CSS;
    }

    public void setCSS(String CSS) {
        this.CSS = CSS;
    }

    public String getListingType() {
        return ListingType;
    }

    public void setListingType(String ListingType) {
        this.ListingType = ListingType;
    }

    public int getListingTypeID() {
        return ListingTypeID;
    }

    public void setListingTypeID(int ListingTypeID) {
        this.ListingTypeID = ListingTypeID;
    }

    public String getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(String SortOrder) {
        this.SortOrder = SortOrder;
    }
}
