/*
 * Maps one news category from JSON through Gson. Each @SerializedName ties a capitalised JSON key
 * such as NewsCatID to a camel-case field.
 */
package com.bralara.ourbuzzmain.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsCategoryModel {

    @SerializedName("NewsCatID")
    @Expose
    private Integer newsCatID;
    @SerializedName("SortOrder")
    @Expose
    private Integer sortOrder;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("StatusID")
    @Expose
    private Integer statusID;

    public Integer getNewsCatID() {
        return newsCatID;
    }

    public void setNewsCatID(Integer newsCatID) {
        this.newsCatID = newsCatID;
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

    public Integer getStatusID() {
        return statusID;
    }

    public void setStatusID(Integer statusID) {
        this.statusID = statusID;
    }

}
