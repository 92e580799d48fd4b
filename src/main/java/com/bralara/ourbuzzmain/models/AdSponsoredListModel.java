package com.bralara.ourbuzzmain.models;

import java.util.List;

/**
 * Wraps a list of sponsored ads; the list is stored as given, not copied.
 */
public class AdSponsoredListModel {

    /**
     * Package-private with no getter, so only this package can read the list.
     */
    List<AdSponsoredModel> adSponsoredModels;

    public void setAdSponsoredModels(List<AdSponsoredModel> adSponsoredModels) {
        this.adSponsoredModels = adSponsoredModels;
    }
}
