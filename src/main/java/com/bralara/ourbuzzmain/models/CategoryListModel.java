package com.bralara.ourbuzzmain.models;

import java.util.List;

/**
 * Wraps a list of categories; the list is stored as given, not copied.
 */
public class CategoryListModel {

    /**
     * Package-private with no getter, so only this package can read the list.
     */
    List<CategoryModel> categories;

    public void setCategories(List<CategoryModel> categories) {
        this.categories = categories;
    }
}
