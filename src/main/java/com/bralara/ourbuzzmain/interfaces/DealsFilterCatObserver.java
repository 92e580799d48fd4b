package com.bralara.ourbuzzmain.interfaces;

import com.bralara.ourbuzzmain.models.CategoryModel;

import java.util.List;

/**
 * Receives the categories that deals can be filtered by.
 */
public interface DealsFilterCatObserver {

    /**
     * The status code of the call that produced the list comes first.
     */
    public void onUpdate(int statusCode, List<CategoryModel> categoryModelList);

}
