/*
 * Holds one lister's full record: address lines, contact details, social links, opening hours per
 * weekday, listing dates, map coordinates and several numeric ids. Most values are public fields
 * that code may write directly or through the matching setter. RegionID, MapLAT and MapLNG are
 * private and reachable only through their accessors. toString builds a readable dump of most, but
 * not all, of the fields.
 */
package com.bralara.ourbuzzmain.models;

public class ListerModel {

    /**
     * Address lines are stored exactly as given; nothing here joins, trims or validates them.
     */
    public String Address1;
    public String Address2;
    public String Address3;
    /**
     * BIDmember is a boxed Boolean, so it can be null; a caller that writes if (getBIDmember())
     * throws a NullPointerException in that case.
     */
    public Boolean BIDmember;
    /**
     * The three bullet texts are independent fields; none is required, and each may be null.
     */
    public String Bullet1;
    public String Bullet2;
    public String Bullet3;
    public String Description;
    public String Email;
    public String Facebook;
    public String GoogleMaps;
    public String GooglePlus;
    /**
     * Opening hours are one free-text string per weekday plus one for holidays; nothing here
     * interprets them as times.
     */
    public String HoursFriday;
    public String HoursHolidays;
    public String HoursMonday;
    public String HoursSaturday;
    public String HoursSunday;
    public String HoursThursday;
    public String HoursTuesday;
    public String HoursWednesday;
    /**
     * Numeric ids are boxed Integers, so an id missing from the source stays null rather than 0,
     * unlike listerTypeID below.
     */
    public Integer ListerID;
    public String ListerTitle;
    /**
     * Listing start and end dates are text; no parsing or range check happens in this class.
     */
    public String ListingEndDate;
    public String ListingStartDate;
    public String Postcode;
    public Integer PostcodeDistrictID;
    public String RelevantTimes;
    public Integer SizeID;
    public Integer StatusID;
    public String Telephone;
    public String Town;
    public String Twitter;
    public Integer TypeID;
    public String Website;
    public String YouTube;
    public String Image;
    /**
     * listerTypeID is a primitive that starts at 2 on every new instance unless a setter or a
     * direct write changes it.
     */
    public int listerTypeID = 2;
    /**
     * ShareUrl, like Image, is a plain string with no link checks here.
     */
    public String ShareUrl;

    /**
     * RegionID is private, unlike its neighbours, so only getRegionID and setRegionID reach it.
     */
    private Integer RegionID;

    /**
     * Instagram and Pinterest are public too, so code may set them directly instead of through the
     * accessors.
     */
    public String Instagram;

    public String Pinterest;

    public String getInstagram() {
        return Instagram;
    }

    public void setInstagram(String instagram) {
        Instagram = instagram;
    }

    public String getPinterest() {
        return Pinterest;
    }

    /**
     * The setter for Pinterest is named setPintrest, and callers must use that exact spelling; the
     * getter is getPinterest.
     */
    public void setPintrest(String pinterest) {
        Pinterest = pinterest;
    }

    /**
     * May return null, since RegionID is a boxed Integer and no default is assigned.
     */
    public Integer getRegionID() {
        return RegionID;
    }

    public void setRegionID(Integer regionID) {
        RegionID = regionID;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    /**
     * Returns the current listerTypeID, which is 2 if nothing has replaced the default.
     */
    public int getListerTypeID() {
        return listerTypeID;
    }

    /**
     * Overwrites the default of 2; any int is accepted, including 0 or negatives.
     */
    public void setListerTypeID(int listerTypeID) {
        this.listerTypeID = listerTypeID;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    public String getAddress3() {
        return Address3;
    }

    public void setAddress3(String address3) {
        Address3 = address3;
    }

    /**
     * Returns the boxed value unchanged, null included.
     */
    public Boolean getBIDmember() {
        return BIDmember;
    }

    public void setBIDmember(Boolean BIDmember) {
        this.BIDmember = BIDmember;
    }

    public String getBullet1() {
        return Bullet1;
    }

    public void setBullet1(String bullet1) {
        Bullet1 = bullet1;
    }

    public String getBullet2() {
        return Bullet2;
    }

    public void setBullet2(String bullet2) {
        Bullet2 = bullet2;
    }

    public String getBullet3() {
        return Bullet3;
    }

    public void setBullet3(String bullet3) {
        Bullet3 = bullet3;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getFacebook() {
        return Facebook;
    }

    public void setFacebook(String facebook) {
        Facebook = facebook;
    }

    public String getGoogleMaps() {
        return GoogleMaps;
    }

    public void setGoogleMaps(String googleMaps) {
        GoogleMaps = googleMaps;
    }

    public String getGooglePlus() {
        return GooglePlus;
    }

    public void setGooglePlus(String googlePlus) {
        GooglePlus = googlePlus;
    }

    public String getHoursFriday() {
        return HoursFriday;
    }

    public void setHoursFriday(String hoursFriday) {
        HoursFriday = hoursFriday;
    }

    public String getHoursHolidays() {
        return HoursHolidays;
    }

    public void setHoursHolidays(String hoursHolidays) {
        HoursHolidays = hoursHolidays;
    }

    public String getHoursMonday() {
        return HoursMonday;
    }

    public void setHoursMonday(String hoursMonday) {
        HoursMonday = hoursMonday;
    }

    public String getHoursSaturday() {
        return HoursSaturday;
    }

    public void setHoursSaturday(String hoursSaturday) {
        HoursSaturday = hoursSaturday;
    }

    public String getHoursSunday() {
        return HoursSunday;
    }

    public void setHoursSunday(String hoursSunday) {
        HoursSunday = hoursSunday;
    }

    public String getHoursThursday() {
        return HoursThursday;
    }

    public void setHoursThursday(String hoursThursday) {
        HoursThursday = hoursThursday;
    }

    public String getHoursTuesday() {
        return HoursTuesday;
    }

    public void setHoursTuesday(String hoursTuesday) {
        HoursTuesday = hoursTuesday;
    }

    public String getHoursWednesday() {
        return HoursWednesday;
    }

    public void setHoursWednesday(String hoursWednesday) {
        HoursWednesday = hoursWednesday;
    }

    public Integer getListerID() {
        return ListerID;
    }

    public void setListerID(Integer listerID) {
        ListerID = listerID;
    }

    public String getListerTitle() {
        return ListerTitle;
    }

    public void setListerTitle(String listerTitle) {
        ListerTitle = listerTitle;
    }

    public String getListingEndDate() {
        return ListingEndDate;
    }

    public void setListingEndDate(String listingEndDate) {
        ListingEndDate = listingEndDate;
    }

    public String getListingStartDate() {
        return ListingStartDate;
    }

    public void setListingStartDate(String listingStartDate) {
        ListingStartDate = listingStartDate;
    }

    public String getPostcode() {
        return Postcode;
    }

    public void setPostcode(String postcode) {
        Postcode = postcode;
    }

    /**
     * PostcodeDistrictID is kept apart from the Postcode text; nothing here keeps the two
     * consistent.
     */
    public Integer getPostcodeDistrictID() {
        return PostcodeDistrictID;
    }

    public void setPostcodeDistrictID(Integer postcodeDistrictID) {
        PostcodeDistrictID = postcodeDistrictID;
    }

    public String getRelevantTimes() {
        return RelevantTimes;
    }

    public void setRelevantTimes(String relevantTimes) {
        RelevantTimes = relevantTimes;
    }

    public Integer getSizeID() {
        return SizeID;
    }

    public void setSizeID(Integer sizeID) {
        SizeID = sizeID;
    }

    public Integer getStatusID() {
        return StatusID;
    }

    public void setStatusID(Integer statusID) {
        StatusID = statusID;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public String getTown() {
        return Town;
    }

    public void setTown(String town) {
        Town = town;
    }

    public String getTwitter() {
        return Twitter;
    }

    public void setTwitter(String twitter) {
        Twitter = twitter;
    }

    public Integer getTypeID() {
        return TypeID;
    }

    public void setTypeID(Integer typeID) {
        TypeID = typeID;
    }

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String website) {
        Website = website;
    }

    public String getYouTube() {
        return YouTube;
    }

    public void setYouTube(String youTube) {
        YouTube = youTube;
    }

    /**
     * Latitude and longitude are boxed Doubles, so a record without coordinates holds null.
     * Declaring MapLNG after its accessors changes nothing, since field order in a class body does
     * not affect access.
     */
    private Double MapLAT;

    public Double getMapLAT() {
        return MapLAT;
    }

    public void setMapLAT(Double MapLAT) {
        this.MapLAT = MapLAT;
    }

    public Double getMapLNG() {
        return MapLNG;
    }

    public void setMapLNG(Double MapLNG) {
        this.MapLNG = MapLNG;
    }

    private Double MapLNG;

    /**
     * Builds the text by string concatenation, where a null field prints as the word null; for
     * example, a null Address1 yields Address1='null'.
     */
    @Override
    public String toString() {
        // Image, ShareUrl, listerTypeID, RegionID, Instagram and Pinterest are left out. String
        // fields and the map coordinates are wrapped in single quotes, so a latitude of 51.5
        // appears as MapLAT='51.5'. BIDmember and the Integer ids appear without quotes, as in
        // BIDmember=true.
        return "ListerModel{" +
                "Address1='" + Address1 + '\'' +
                ", Address2='" + Address2 + '\'' +
                ", Address3='" + Address3 + '\'' +
                ", BIDmember=" + BIDmember +
                ", Bullet1='" + Bullet1 + '\'' +
                ", Bullet2='" + Bullet2 + '\'' +
                ", Bullet3='" + Bullet3 + '\'' +
                ", Description='" + Description + '\'' +
                ", Email='" + Email + '\'' +
                ", Facebook='" + Facebook + '\'' +
                ", GoogleMaps='" + GoogleMaps + '\'' +
                ", GooglePlus='" + GooglePlus + '\'' +
                ", HoursFriday='" + HoursFriday + '\'' +
                ", HoursHolidays='" + HoursHolidays + '\'' +
                ", HoursMonday='" + HoursMonday + '\'' +
                ", HoursSaturday='" + HoursSaturday + '\'' +
                ", HoursSunday='" + HoursSunday + '\'' +
                ", HoursThursday='" + HoursThursday + '\'' +
                ", HoursTuesday='" + HoursTuesday + '\'' +
                ", HoursWednesday='" + HoursWednesday + '\'' +
                ", ListerID=" + ListerID +
                ", ListerTitle='" + ListerTitle + '\'' +
                ", ListingEndDate='" + ListingEndDate + '\'' +
                ", ListingStartDate='" + ListingStartDate + '\'' +
                ", Postcode='" + Postcode + '\'' +
                ", PostcodeDistrictID=" + PostcodeDistrictID +
                ", RelevantTimes='" + RelevantTimes + '\'' +
                ", SizeID=" + SizeID +
                ", StatusID=" + StatusID +
                ", Telephone='" + Telephone + '\'' +
                ", Town='" + Town + '\'' +
                ", Twitter='" + Twitter + '\'' +
                ", TypeID=" + TypeID +
                ", Website='" + Website + '\'' +
                ", YouTube='" + YouTube + '\'' +
                ", MapLAT='" + MapLAT + '\'' +
                ", MapLNG='" + MapLNG + '\'' +
                '}';
    }
}
