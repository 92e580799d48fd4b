package com.bralara.ourbuzzmain.models;

import java.util.List;

/**
 * Wraps a list of deals; the list is stored as given, not copied.
 */
public class DealListModel {

    /**
     * Package-private with no getter, so only this package can read the list.
     */
    List<DealModel> dealModels;

    public DealListModel(List<DealModel> dealModels) {
        this.dealModels = dealModels;
    }
}
