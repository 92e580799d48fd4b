/*
 * Plain holder with a getter and setter for each field and no logic.
 */
package com.bralara.ourbuzzmain.models;

/**
 * Promoted ad for a lister, read from JSON by field name and cached in dbo_AdPromoted.
 */
public class AdPromotedModel {

    /**
     * Public as well as reachable through its getter and setter, so code can read or write it
     * either way.
     */
    public Integer AdPromotedID;
    /**
     * Integer rather than int, so each id stays null when its value is absent.
     */
    private Integer ListerID;
    private Integer CategoryID;
    private Integer RegionID;
    private Integer StatusID;
    /**
     * Start and end dates are kept as received text; nothing here parses or compares them.
     */
    private String StartDate;
    private String EndDate;

    public Integer getAdPromotedID() {
        return AdPromotedID;
    }

    public void setAdPromotedID(Integer adPromotedID) {
        AdPromotedID = adPromotedID;
    }

    public Integer getListerID() {
        return ListerID;
    }

    public void setListerID(Integer listerID) {
        ListerID = listerID;
    }

    public Integer getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(Integer categoryID) {
        CategoryID = categoryID;
    }

    public Integer getRegionID() {
        return RegionID;
    }

    public void setRegionID(Integer regionID) {
        RegionID = regionID;
    }

    public Integer getStatusID() {
        return StatusID;
    }

    public void setStatusID(Integer statusID) {
        StatusID = statusID;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }
}
