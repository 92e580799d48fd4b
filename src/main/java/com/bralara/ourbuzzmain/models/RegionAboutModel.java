/*
 * Describes one entry of a region's about content, mapped from JSON through SerializedName keys
 * into private boxed fields with plain accessors. Images is the only collection; the other fields
 * are single IDs, text values and links.
 */
package com.bralara.ourbuzzmain.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RegionAboutModel {

    /**
     * Boxed Integers stay null when their key is absent, so callers unboxing sort, type or ID
     * values must check for null first.
     */
    @SerializedName("AboutSort")
    @Expose
    private Integer aboutSort;
    @SerializedName("ActionTypeID")
    @Expose
    private Integer actionTypeID;
    @SerializedName("CatID")
    @Expose
    private Integer catID;
    @SerializedName("ContentTypeID")
    @Expose
    private Integer contentTypeID;
    @SerializedName("Details")
    @Expose
    private String details;
    /**
     * Starts as an empty ArrayList, so a new instance returns an empty list rather than null. When
     * Gson builds the object through the no-argument constructor, a missing Images key keeps this
     * list, but an explicit JSON null replaces it with null.
     */
    @SerializedName("Images")
    @Expose
    private List<String> images = new ArrayList<>();
    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("IconCode")
    @Expose
    private String iconCode;
    @SerializedName("RegionID")
    @Expose
    private Integer regionID;
    @SerializedName("StatusID")
    @Expose
    private Integer statusID;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Twitter")
    @Expose
    private String twitter;
    @SerializedName("URL")
    @Expose
    private String uRL;

    /**
     * Lets the Images initializer run both when code creates an instance and when Gson creates one
     * reflectively.
     */
    public RegionAboutModel() {
    }

    public Integer getID() {
        return iD;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public Integer getStatusID() {
        return statusID;
    }

    public void setStatusID(Integer statusID) {
        this.statusID = statusID;
    }

    public Integer getRegionID() {
        return regionID;
    }

    public void setRegionID(Integer regionID) {
        this.regionID = regionID;
    }

    public Integer getAboutSort() {
        return aboutSort;
    }

    public void setAboutSort(Integer aboutSort) {
        this.aboutSort = aboutSort;
    }

    public Integer getContentTypeID() {
        return contentTypeID;
    }

    public void setContentTypeID(Integer contentTypeID) {
        this.contentTypeID = contentTypeID;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getURL() {
        return uRL;
    }

    public void setURL(String uRL) {
        this.uRL = uRL;
    }

    public Integer getActionTypeID() {
        return actionTypeID;
    }

    public void setActionTypeID(Integer actionTypeID) {
        this.actionTypeID = actionTypeID;
    }

    public Integer getCatID() {
        return catID;
    }

    public void setCatID(Integer catID) {
        this.catID = catID;
    }

    public String getIconCode() {
        return iconCode;
    }

    public void setIconCode(String iconCode) {
        this.iconCode = iconCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller alter this model.
     */
    public List<String> getImages() {
        return images;
    }

    /**
     * Stores the given reference as is; passing null makes getImages return null.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }
}
