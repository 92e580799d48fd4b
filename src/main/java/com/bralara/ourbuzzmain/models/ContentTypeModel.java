/*
 * Holds a content type's ids, description, icon, target and title; setters come first and getters
 * follow, none with logic.
 */
package com.bralara.ourbuzzmain.models;

/**
 * Region about content type, read from JSON by field name and cached in dbo_content_type.
 */
public class ContentTypeModel {

    /**
     * ContentTypeID, CatID and StatusID are Integer, so each is null when absent, not 0.
     */
    private Integer ContentTypeID;
    private Integer CatID;
    private Integer StatusID;
    private String Description;
    /**
     * IconCSS, Target and Title are plain strings, stored exactly as set.
     */
    private String IconCSS;
    private String Target;
    private String Title;

    public Integer getCatID() {
        return CatID;
    }

    public void setCatID(Integer catID) {
        CatID = catID;
    }

    /**
     * Setters are listed before getters, but they pair one to one by field name.
     */
    public void setContentTypeID(Integer contentTypeID) {
        ContentTypeID = contentTypeID;
    }

    public void setStatusID(Integer statusID) {
        StatusID = statusID;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setIconCSS(String iconCSS) {
        IconCSS = iconCSS;
    }

    public void setTarget(String target) {
        Target = target;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public Integer getContentTypeID() {
        return ContentTypeID;
    }

    public Integer getStatusID() {
        return StatusID;
    }

    public String getDescription() {
        return Description;
    }

    public String getIconCSS() {
        return IconCSS;
    }

    public String getTarget() {
        return Target;
    }

    public String getTitle() {
        return Title;
    }
}
