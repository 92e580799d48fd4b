/*
 * Describes one weather link entry for a region: an ID, a region ID, a URL, a title, a status and
 * a sort order. All fields are public with matching accessors, and setters store values with no
 * range checks. The ints default to 0 and the strings to null until set.
 */
package com.bralara.ourbuzzmain.models;

public class WeatherModel {

    public int ID;
    public int RegionID;
    public String URL;
    public String WeatherTitle;
    public int StatusID;
    public int SortOrder;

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

    public int getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }

    public int getStatusID() {
        return StatusID;
    }

    public void setStatusID(int statusID) {
        StatusID = statusID;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getWeatherTitle() {
        return WeatherTitle;
    }

    public void setWeatherTitle(String weatherTitle) {
        WeatherTitle = weatherTitle;
    }

}
