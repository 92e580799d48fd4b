/*
 * Plain data holder for one post. Its public capitalized fields mirror JSON keys of the same name
 * and have matching getters and setters; nothing links or validates the fields.
 */
package com.bralara.ourbuzzmain.models;

public class PostModel {

    /**
     * There are no SerializedName annotations, so a reflective mapper such as Gson with default
     * naming only matches keys spelled exactly like these field names, case included. The fields
     * are public, so callers can also bypass the accessors.
     */
    public String Description;
    public String Image;
    /**
     * ID, ListerID and StatusID are boxed and stay null when the value is absent. Unboxing them to
     * int without a check throws NullPointerException.
     */
    public Integer ID;
    public Integer ListerID;
    public String PostDate;
    public String PostedBy;
    public String PostTitle;
    public String PostURL;
    public Integer StatusID;
    public String ListerTitle;
    public String ShareUrl;

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public String getListerTitle() {
        return ListerTitle;
    }

    public void setListerTitle(String listerTitle) {
        ListerTitle = listerTitle;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public Integer getListerID() {
        return ListerID;
    }

    public void setListerID(Integer listerID) {
        ListerID = listerID;
    }

    public String getPostDate() {
        return PostDate;
    }

    public void setPostDate(String postDate) {
        PostDate = postDate;
    }

    public String getPostedBy() {
        return PostedBy;
    }

    public void setPostedBy(String postedBy) {
        PostedBy = postedBy;
    }

    public String getPostTitle() {
        return PostTitle;
    }

    public void setPostTitle(String postTitle) {
        PostTitle = postTitle;
    }

    public String getPostURL() {
        return PostURL;
    }

    public void setPostURL(String postURL) {
        PostURL = postURL;
    }

    public Integer getStatusID() {
        return StatusID;
    }

    public void setStatusID(Integer statusID) {
        StatusID = statusID;
    }

    /**
     * Leaves every field null until a mapper or the setters fill it.
     */
    public PostModel() {

    }
}
