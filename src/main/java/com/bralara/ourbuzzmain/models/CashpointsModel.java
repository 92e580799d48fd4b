/*
 * Holds one cash point's id, status, title, address parts, phone and map text, each behind a
 * getter and setter, with no validation.
 */
package com.bralara.ourbuzzmain.models;

/**
 * Cash point, read from JSON by field name and cached in dbo_CashPoint.
 */
public class CashpointsModel {

    /**
     * Both ids are Integer, so they are null when not supplied rather than 0.
     */
    private Integer CashpointID;
    private Integer StatusID;
    private String CashpointTitle;
    /**
     * The address comes as separate strings: one address line, then town, postcode and area.
     */
    private String Address1;
    private String Town;
    private String Postcode;
    /**
     * Region is text here, unlike the numeric RegionID of the ad and slide models.
     */
    private String Region;
    /**
     * Telephone is kept as text, so leading zeros and spacing survive unchanged.
     */
    private String Telephone;
    /**
     * GoogleMaps is a plain string; nothing in this class checks its format.
     */
    private String GoogleMaps;
    private String Area;

    public Integer getCashpointID() {
        return CashpointID;
    }

    public void setCashpointID(Integer cashpointID) {
        CashpointID = cashpointID;
    }

    public Integer getStatusID() {
        return StatusID;
    }

    public void setStatusID(Integer statusID) {
        StatusID = statusID;
    }

    public String getCashpointTitle() {
        return CashpointTitle;
    }

    public void setCashpointTitle(String cashpointTitle) {
        CashpointTitle = cashpointTitle;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public String getTown() {
        return Town;
    }

    public void setTown(String town) {
        Town = town;
    }

    public String getPostcode() {
        return Postcode;
    }

    public void setPostcode(String postcode) {
        Postcode = postcode;
    }

    public String getRegion() {
        return Region;
    }

    public void setRegion(String region) {
        Region = region;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public String getGoogleMaps() {
        return GoogleMaps;
    }

    public void setGoogleMaps(String googleMaps) {
        GoogleMaps = googleMaps;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }
}
