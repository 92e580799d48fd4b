/*
 * Holds one event: ids, title, description, dates, links, contact details and an optional second
 * address, each behind a plain getter and setter with no checks between fields.
 */
package com.bralara.ourbuzzmain.models;

/**
 * Event of a lister, read from JSON by field name and cached in dbo_Events. ListerTitle is stored
 * in the AltListerTitle column and Image in EventImage.
 */
public class EventModel {

    /**
     * All five ids are Integer, so any not supplied stays null; unboxing a null one into an int
     * throws NullPointerException.
     */
    private Integer EventID;
    private Integer StatusID;
    private Integer ListerID;
    /**
     * EventTypeID and EventDisplayID are only numbers, and their meanings are not defined in this
     * class.
     */
    private Integer EventTypeID;
    private Integer EventDisplayID;
    private String EventTitle;
    private String Description;
    /**
     * Boolean, not boolean, so it has three states: true, false, and null when not supplied. Code
     * testing it with if (getAlternativeLocation()) throws on null, while Boolean.TRUE.equals
     * treats null as false.
     */
    private Boolean AlternativeLocation;
    private String ListerTitle;
    /**
     * The Alt fields hold a second address; nothing here ties them to AlternativeLocation, so they
     * can be set whatever its value.
     */
    private String AltAddress1;
    private String AltAddress2;
    private String AltTown;
    private String AltPostcode;
    /**
     * Start and end dates are text as received; nothing checks that the end comes after the start.
     */
    private String StartDate;
    private String EndDate;
    /**
     * EventURL and ShareUrl are separate strings, and setting one does not fill the other.
     */
    private String EventURL;
    private String ShareUrl;
    private String AltGoogleMap;
    /**
     * Contact name, address and phone are free text, independent of the lister and of the second
     * address.
     */
    private String ContactName;
    private String ContactAddress;
    private String ContactPhone;
    /**
     * Image is a string that is neither loaded nor checked here.
     */
    private String Image;

    public Integer getEventID() {
        return EventID;
    }

    public void setEventID(Integer eventID) {
        EventID = eventID;
    }

    public Integer getStatusID() {
        return StatusID;
    }

    public void setStatusID(Integer statusID) {
        StatusID = statusID;
    }

    public Integer getListerID() {
        return ListerID;
    }

    public void setListerID(Integer listerID) {
        ListerID = listerID;
    }

    public Integer getEventTypeID() {
        return EventTypeID;
    }

    public void setEventTypeID(Integer eventTypeID) {
        EventTypeID = eventTypeID;
    }

    public Integer getEventDisplayID() {
        return EventDisplayID;
    }

    public void setEventDisplayID(Integer eventDisplayID) {
        EventDisplayID = eventDisplayID;
    }

    public String getEventTitle() {
        return EventTitle;
    }

    public void setEventTitle(String eventTitle) {
        EventTitle = eventTitle;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    /**
     * Returns the Boolean itself, null included.
     */
    public Boolean getAlternativeLocation() {
        return AlternativeLocation;
    }

    public void setAlternativeLocation(Boolean alternativeLocation) {
        AlternativeLocation = alternativeLocation;
    }

    public String getListerTitle() {
        return ListerTitle;
    }

    public void setListerTitle(String listerTitle) {
        ListerTitle = listerTitle;
    }

    public String getAltAddress1() {
        return AltAddress1;
    }

    public void setAltAddress1(String altAddress1) {
        AltAddress1 = altAddress1;
    }

    public String getAltAddress2() {
        return AltAddress2;
    }

    public void setAltAddress2(String altAddress2) {
        AltAddress2 = altAddress2;
    }

    public String getAltTown() {
        return AltTown;
    }

    public void setAltTown(String altTown) {
        AltTown = altTown;
    }

    public String getAltPostcode() {
        return AltPostcode;
    }

    public void setAltPostcode(String altPostcode) {
        AltPostcode = altPostcode;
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

    public String getEventURL() {
        return EventURL;
    }

    public void setEventURL(String eventURL) {
        EventURL = eventURL;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public String getAltGoogleMap() {
        return AltGoogleMap;
    }

    public void setAltGoogleMap(String altGoogleMap) {
        AltGoogleMap = altGoogleMap;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public String getContactAddress() {
        return ContactAddress;
    }

    public void setContactAddress(String contactAddress) {
        ContactAddress = contactAddress;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public void setContactPhone(String contactPhone) {
        ContactPhone = contactPhone;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }
}
