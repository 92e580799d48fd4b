package com.bralara.ourbuzzmain.interfaces;

import com.bralara.ourbuzzmain.models.NewsCategoryModel;

import java.util.List;

/**
 * Receives the categories that news can be filtered by.
 */
public interface NewsFilterCatObserver {

    /**
     * The status code of the call that produced the list comes first.
     */
    public void onUpdate(int statusCode, List<NewsCategoryModel> newsFilterCategories);

}
