/*
 * Holds one link entry: a title, description, telephone and website, plus numeric ids for type,
 * region, status and sort order. Every value sits in a public field mirrored by a getter and
 * setter that simply read or write it.
 */
package com.bralara.ourbuzzmain.models;

public class LinkModel {
    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String Description;
    /**
     * The int fields default to 0, so an id that was never set cannot be told apart from a real 0.
     */
    public int ID;
    public String LinksTitle;
    public int LinksTypeID;
    public int RegionID;
    public int SortOrder;
    public int StatusID;
    public String Telephone;
    public String Website;

    public int getID() {
        return ID;
    }

    /**
     * Setters assign through this because each parameter shares its field's name and would
     * otherwise shadow it.
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    public String getLinksTitle() {
        return LinksTitle;
    }

    public void setLinksTitle(String LinksTitle) {
        this.LinksTitle = LinksTitle;
    }

    public int getLinksTypeID() {
        return LinksTypeID;
    }

    public void setLinksTypeID(int LinksTypeID) {
        this.LinksTypeID = LinksTypeID;
    }

    public int getRegionID() {
        return RegionID;
    }

    public void setRegionID(int RegionID) {
        this.RegionID = RegionID;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(int SortOrder) {
        this.SortOrder = SortOrder;
    }

    public int getStatusID() {
        return StatusID;
    }

    public void setStatusID(int StatusID) {
        this.StatusID = StatusID;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String Telephone) {
        this.Telephone = Telephone;
    }

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String Website) {
        this.Website = Website;
    }
}
