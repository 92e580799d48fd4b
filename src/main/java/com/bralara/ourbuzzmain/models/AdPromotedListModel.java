package com.bralara.ourbuzzmain.models;

import java.util.List;

/**
 * Wraps a list of promoted ads; the list is stored as given, not copied.
 */
public class AdPromotedListModel {

    /**
     * Package-private with no getter, so only this package can read the list.
     */
    List<AdPromotedModel> adPromotedModels;

    public void setAdPromotedModels(List<AdPromotedModel> adPromotedModels) {
        this.adPromotedModels = adPromotedModels;
    }
}
