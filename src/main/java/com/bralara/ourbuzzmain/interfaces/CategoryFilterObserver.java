package com.bralara.ourbuzzmain.interfaces;

import com.bralara.ourbuzzmain.models.DealModel;

import java.util.List;

/**
 * Receives the deals of one category.
 */
public interface CategoryFilterObserver {

    /**
     * catId tells the receiver which category the list belongs to.
     */
    public void onUpdate(List<DealModel> dealModelList, int catId);

}
