/*
 * Holds one slide's ids, sort order, header, description and image for Gson, which maps the
 * capitalised JSON keys onto lower-case fields through @SerializedName.
 */
package com.bralara.ourbuzzmain.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Home screen slide of a region. Serializable so it can travel in a Bundle.
 */
public class AppSlideModel implements Serializable {

    @SerializedName("RegionSliderID")
    @Expose
    private Integer regionSliderID;
    @SerializedName("RegionID")
    @Expose
    private Integer regionID;
    /**
     * Integer sort order is null when absent, so comparing slides by it needs a null check.
     */
    @SerializedName("SortOrder")
    @Expose
    private Integer sortOrder;
    @SerializedName("Header")
    @Expose
    private String header;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Like every field here this is an Integer or a String, both Serializable, so the slide
     * serializes without extra handling.
     */
    @SerializedName("Image")
    @Expose
    private String image;

    public Integer getRegionSliderID() {
        return regionSliderID;
    }

    public void setRegionSliderID(Integer regionSliderID) {
        this.regionSliderID = regionSliderID;
    }

    public Integer getRegionID() {
        return regionID;
    }

    public void setRegionID(Integer regionID) {
        this.regionID = regionID;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
