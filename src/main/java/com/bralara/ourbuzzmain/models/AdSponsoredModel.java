/*
 * Mirrors the promoted ad holder field for field, with the id named AdSponsordID instead.
 */
package com.bralara.ourbuzzmain.models;

/**
 * Sponsored ad for a lister, read from JSON by field name and cached in dbo_AdSponsored.
 * The id is spelled AdSponsordID, as in the table.
 */
public class AdSponsoredModel {

    /**
     * Public, so it can be set directly as well as through setAdSponsordID; renaming it changes
     * the JSON key it is read from.
     */
    public Integer AdSponsordID;
    /**
     * Integer ids stay null when not supplied, and unboxing a null one into an int throws.
     */
    private Integer ListerID;
    private Integer CategoryID;
    private Integer RegionID;
    private Integer StatusID;
    /**
     * The date range is kept as text; no parsing or ordering check happens here.
     */
    private String StartDate;
    private String EndDate;

    public Integer getAdSponsordID() {
        return AdSponsordID;
    }

    public void setAdSponsordID(Integer adSponsordID) {
        AdSponsordID = adSponsordID;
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
