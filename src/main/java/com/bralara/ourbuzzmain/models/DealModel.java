/*
 * Holds one deal record as a plain data holder. Each value lives in a public field and also has a
 * getter and setter that read or write that same field with no checks or conversion. Because the
 * fields are public, code can bypass the accessors, and both routes see the same value.
 */
package com.bralara.ourbuzzmain.models;

public class DealModel {

    /**
     * Numeric values are boxed Integers, so an absent value stays null, and unboxing a null one
     * into an int throws a NullPointerException.
     */
    public Integer DealID;
    public String DealTitle;
    public String DealURL;
    public String Description;
    /**
     * Start and end dates are kept as text; nothing here parses or checks them.
     */
    public String EndDate;
    public Integer ListerID;
    public String StartDate;
    public Integer StatusID;
    /**
     * Image and ShareUrl are plain strings; nothing here checks or builds them.
     */
    public String Image;
    public String ListerTitle;
    public String ShareUrl;

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public String getListerTitle() {
        return ListerTitle;
    }

    public void setListerTitle(String listerTitle) {
        ListerTitle = listerTitle;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public Integer getDealID() {
        return DealID;
    }

    public void setDealID(Integer dealID) {
        DealID = dealID;
    }

    public String getDealTitle() {
        return DealTitle;
    }

    public void setDealTitle(String dealTitle) {
        DealTitle = dealTitle;
    }

    public String getDealURL() {
        return DealURL;
    }

    public void setDealURL(String dealURL) {
        DealURL = dealURL;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public Integer getListerID() {
        return ListerID;
    }

    public void setListerID(Integer listerID) {
        ListerID = listerID;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public Integer getStatusID() {
        return StatusID;
    }

    public void setStatusID(Integer statusID) {
        StatusID = statusID;
    }
}
