/*
 * Holds one sponsor entry for a region, mapped from JSON through SerializedName keys: a sponsor
 * and region ID, three Boolean flags, a sort order, a title, a link and an image. All fields are
 * boxed or String and private, reached only through plain getters and setters with no logic
 * between them.
 */
package com.bralara.ourbuzzmain.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegionSponsorModel {

    /**
     * The Java field names and keys must stay spelled exactly as shown, or Gson leaves these
     * fields null. These flags are three-state: they are null when the key is absent, so unboxing
     * to boolean needs a null check.
     */
    @SerializedName("Cascasde")
    @Expose
    private Boolean cascasde;
    @SerializedName("Exclude")
    @Expose
    private Boolean exclude;
    @SerializedName("Image")
    @Expose
    private String image;
    @SerializedName("MaterRegion")
    @Expose
    private Boolean materRegion;
    @SerializedName("RegionID")
    @Expose
    private Integer regionID;
    /**
     * sortOrder is null when absent, so any comparator that unboxes it will throw on such an
     * entry.
     */
    @SerializedName("SortOrder")
    @Expose
    private Integer sortOrder;
    @SerializedName("SponsorID")
    @Expose
    private Integer sponsorID;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("URL")
    @Expose
    private String uRL;

    /**
     * Leaves every field null until Gson or the setters fill it.
     */
    public RegionSponsorModel() {

    }

    public Integer getSponsorID() {
        return sponsorID;
    }

    public void setSponsorID(Integer sponsorID) {
        this.sponsorID = sponsorID;
    }

    public Boolean getExclude() {
        return exclude;
    }

    public void setExclude(Boolean exclude) {
        this.exclude = exclude;
    }

    public Boolean getCascasde() {
        return cascasde;
    }

    public void setCascasde(Boolean cascasde) {
        this.cascasde = cascasde;
    }

    public Boolean getMaterRegion() {
        return materRegion;
    }

    public void setMaterRegion(Boolean materRegion) {
        this.materRegion = materRegion;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getURL() {
        return uRL;
    }

    public void setURL(String uRL) {
        this.uRL = uRL;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
