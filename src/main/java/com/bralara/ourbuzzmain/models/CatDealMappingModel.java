package com.bralara.ourbuzzmain.models;

/**
 * Links a deal to the category it was filtered under; kept in dbo_cat_deal_mapping.
 */
public class CatDealMappingModel {

    /**
     * Integer, not int, so an id that was never set is null rather than 0.
     */
    private Integer catID;
    private Integer dealID;

    public Integer getCatID() {
        return catID;
    }

    public void setCatID(Integer catID) {
        this.catID = catID;
    }

    public Integer getDealID() {
        return dealID;
    }

    public void setDealID(Integer dealID) {
        this.dealID = dealID;
    }
}
