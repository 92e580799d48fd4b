package com.bralara.ourbuzzmain.models;

import com.bralara.ourbuzzmain.helper.HomeTypes;

/**
 * Category or sub category, read from JSON by field name and cached in dbo_Category. IconCode
 * is what the screens draw; the table keeps it in the IconCSS column. url and homeTypes are not
 * part of the JSON.
 */
public class CategoryModel {

    /**
     * Field names match the JSON keys the object is read by. The int fields read 0 when a key is
     * absent, whereas Sort, an Integer, reads null. ParentID is public, unlike the rest.
     */
    public int ParentID;
    private int CategoryID;
    private Integer Sort;
    private boolean AppTopLevel;
    private String CategoryTitle;
    private int ChildCategoryCount;
    private int AdSpaceCategoryGroupID;
    /**
     * IconCSS and IconCode are separate fields. The screens draw IconCode, which the table stores
     * in the IconCSS column.
     */
    private String IconCSS;
    private String IconCode;
    /**
     * Empty, not null, unless set: the category list tests it on every tap.
     */
    private String url = "";
    /**
     * Not read from JSON; NO_TYPE until a caller sets it.
     */
    public HomeTypes homeTypes = HomeTypes.NO_TYPE;

    public int getParentID() {
        return ParentID;
    }

    public void setParentID(int parentID) {
        ParentID = parentID;
    }

    public int getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(int categoryID) {
        CategoryID = categoryID;
    }

    public Integer getSort() {
        return Sort;
    }

    public void setSort(Integer sort) {
        Sort = sort;
    }

    public boolean getAppTopLevel() {
        return AppTopLevel;
    }

    public void setAppTopLevel(boolean appTopLevel) {
        AppTopLevel = appTopLevel;
    }

    public String getCategoryTitle() {
        return CategoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        CategoryTitle = categoryTitle;
    }

    public int getChildCategoryCount() {
        return ChildCategoryCount;
    }

    public void setChildCategoryCount(int childCategoryCount) {
        ChildCategoryCount = childCategoryCount;
    }

    public int getAdSpaceCategoryGroupID() {
        return AdSpaceCategoryGroupID;
    }

    public void setAdSpaceCategoryGroupID(int adSpaceCategoryGroupID) {
        AdSpaceCategoryGroupID = adSpaceCategoryGroupID;
    }

    public String getIconCSS() {
        return IconCSS;
    }

    public void setIconCSS(String iconCSS) {
        IconCSS = iconCSS;
    }

    public String getIconCode() {
        return IconCode;
    }

    public void setIconCode(String iconCode) {
        IconCode = iconCode;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Pass an empty string rather than null, to keep url non-null as noted on the field.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
