/*
 * Holds one content entry of a region's about data as package-private fields with public accessors
 * and no logic.
 */
package com.bralara.ourbuzzmain.models;

public class RegionAboutByContentModel {

    /**
     * The int fields read 0 when never set or absent from the source, so an ID of 0 cannot be told
     * apart from a missing one. If a name-based mapper fills this class, each key must match its
     * field name exactly, case included, so renaming a field changes which key it reads.
     */
    int AboutSort;
    int ActionTypeID;
    int ContentTypeID;
    String Details;
    String FileURL;
    int ID;
    int RegionID;
    int statusID;
    String URL;

    public int getAboutSort() {
        return AboutSort;
    }

    public void setAboutSort(int aboutSort) {
        AboutSort = aboutSort;
    }

    public int getActionTypeID() {
        return ActionTypeID;
    }

    public void setActionTypeID(int actionTypeID) {
        ActionTypeID = actionTypeID;
    }

    public int getContentTypeID() {
        return ContentTypeID;
    }

    public void setContentTypeID(int contentTypeID) {
        ContentTypeID = contentTypeID;
    }

    public String getDetails() {
        return Details;
    }

    public void setDetails(String details) {
        Details = details;
    }

    public String getFileURL() {
        return FileURL;
    }

    public void setFileURL(String fileURL) {
        FileURL = fileURL;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getRegionID() {
        return RegionID;
    }

    public void setRegionID(int regionID) {
        RegionID = regionID;
    }

    public int getStatusID() {
        return statusID;
    }

    public void setStatusID(int statusID) {
        this.statusID = statusID;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
