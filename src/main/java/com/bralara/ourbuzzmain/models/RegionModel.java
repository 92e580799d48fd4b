/*
 * Describes one region for display: its IDs, parent region, sort position, links, images, an icon
 * code, a HomeTypes tag and a group of colour and text values. The first group of fields has no
 * annotations and is matched by field name, while the colour and text group uses SerializedName
 * keys. iconCode and homeTypes start with defaults, which hold until a setter or a direct
 * assignment changes them.
 */
package com.bralara.ourbuzzmain.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bralara.ourbuzzmain.helper.HomeTypes;

public class RegionModel {

    /**
     * If Gson fills this object, these fields match only keys spelled exactly like their
     * capitalized names. A Gson instance configured to require Expose would skip them, because
     * they lack the annotation.
     */
    private String BannerImage;
    private String IconImage;
    private Boolean NoSearch;
    private Integer ParentRegionID;
    private Integer RegionID;
    private String RegionTitle;
    /**
     * SortOrder is public, so it can be read directly or through getSortOrder. As a primitive it
     * reads 0 when the source omits it, while the boxed fields read null.
     */
    public int SortOrder;
    private Integer StatusID;
    private String URLAlias;
    private String Website;
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Default icon code, kept until setIconCode or a source key spelled iconCode replaces it.
     */
    private String iconCode = "f0b3";
    /**
     * Public and set to HomeTypes.NO_TYPE at creation, so a region that no other code has tagged
     * still carries a non-null type.
     */
    public HomeTypes homeTypes = HomeTypes.NO_TYPE;

    public String getIconCode() {
        return iconCode;
    }

    public void setIconCode(String iconCode) {
        this.iconCode = iconCode;
    }

    public Integer getParentRegionID() {
        return ParentRegionID;
    }

    public void setParentRegionID(Integer parentRegionID) {
        ParentRegionID = parentRegionID;
    }

    public String getBannerImage() {
        return BannerImage;
    }

    public void setBannerImage(String bannerImage) {
        BannerImage = bannerImage;
    }

    public String getIconImage() {
        return IconImage;
    }

    public void setIconImage(String iconImage) {
        IconImage = iconImage;
    }

    public Boolean getNoSearch() {
        return NoSearch;
    }

    public void setNoSearch(Boolean noSearch) {
        NoSearch = noSearch;
    }

    public Integer getRegionID() {
        return RegionID;
    }

    public void setRegionID(Integer regionID) {
        RegionID = regionID;
    }

    public String getRegionTitle() {
        return RegionTitle;
    }

    public void setRegionTitle(String regionTitle) {
        RegionTitle = regionTitle;
    }

    public Integer getStatusID() {
        return StatusID;
    }

    public void setStatusID(Integer statusID) {
        StatusID = statusID;
    }

    public String getURLAlias() {
        return URLAlias;
    }

    public void setURLAlias(String URLAlias) {
        this.URLAlias = URLAlias;
    }

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String website) {
        Website = website;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }

    /**
     * Colour and text values read through SerializedName keys. The Class key is stored in _class
     * because class is a Java keyword, and get_class and set_class are its accessors.
     */
    @SerializedName("ColorTextID")
    @Expose
    private Integer colorTextID;
    @SerializedName("ColorBackground")
    @Expose
    private String colorBackground;
    @SerializedName("ColorIcons")
    @Expose
    private String colorIcons;
    @SerializedName("Text")
    @Expose
    private String text;
    @SerializedName("Class")
    @Expose
    private String _class;
    @SerializedName("Hex")
    @Expose
    private String hex;


    public Integer getColorTextID() {
        return colorTextID;
    }

    public void setColorTextID(Integer colorTextID) {
        this.colorTextID = colorTextID;
    }

    public String getColorBackground() {
        return colorBackground;
    }

    public void setColorBackground(String colorBackground) {
        this.colorBackground = colorBackground;
    }

    public String getColorIcons() {
        return colorIcons;
    }

    public void setColorIcons(String colorIcons) {
        this.colorIcons = colorIcons;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String get_class() {
        return _class;
    }

    public void set_class(String _class) {
        this._class = _class;
    }

    public String getHex() {
        return hex;
    }

    public void setHex(String hex) {
        this.hex = hex;
    }
}
