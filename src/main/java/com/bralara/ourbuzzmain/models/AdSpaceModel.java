/*
 * Holds one ad space's ids, image, link, company and date range, each behind a getter and setter,
 * with no checks on the values.
 */
package com.bralara.ourbuzzmain.models;

/**
 * Banner ad space of a category and region, read from JSON by field name and cached in dbo_AdSpace.
 */
public class AdSpaceModel {

    /**
     * The ids are Integer, so any not supplied stay null, and unboxing one into an int would
     * throw.
     */
    private Integer AdID;
    private Integer CategoryID;
    private Integer RegionID;
    private Integer StatusID;
    /**
     * Image and URL are plain strings; nothing here validates or builds them.
     */
    private String Image;
    private String URL;
    private String Company;
    /**
     * Dates stay as the text received and are not parsed.
     */
    private String StartDate;
    private String EndDate;

    public Integer getAdID() {
        return AdID;
    }

    public void setAdID(Integer adID) {
        AdID = adID;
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

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getURL() {
        return URL;
    }

    /**
     * Parameter uRL is written to the field URL; only the field name matters for reading it.
     */
    public void setURL(String uRL) {
        URL = uRL;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String company) {
        Company = company;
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
