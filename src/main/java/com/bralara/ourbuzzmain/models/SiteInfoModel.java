/*
 * Holds site-wide contact and display settings read from JSON through SerializedName keys. Each
 * setting is a private String with a getter and setter.
 */
package com.bralara.ourbuzzmain.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SiteInfoModel {

    @SerializedName("SiteName")
    @Expose
    private String siteName;
    @SerializedName("Company")
    @Expose
    private String company;
    @SerializedName("Telephone")
    @Expose
    private String telephone;
    @SerializedName("WebEmail")
    @Expose
    private String webEmail;
    @SerializedName("Web")
    @Expose
    private String web;
    /**
     * showMaps is kept as a String rather than a Boolean, so callers must interpret its text
     * themselves. It is null when the key is absent.
     */
    @SerializedName("ShowMaps")
    @Expose
    private String showMaps;


    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getWebEmail() {
        return webEmail;
    }

    public void setWebEmail(String webEmail) {
        this.webEmail = webEmail;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public String getShowMaps() {
        return showMaps;
    }

    public void setShowMaps(String showMaps) {
        this.showMaps = showMaps;
    }
}
