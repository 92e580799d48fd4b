package com.bralara.ourbuzzmain.models;

/**
 * Links a news item to a category; kept in dbo_news_deal_mapping.
 */
public class CatNewsMappingModel {

    /**
     * There are no setters or constructor, so both ids stay null unless set by reflection.
     */
    private Integer catID;
    private Integer newsId;

    public Integer getCatID() {
        return catID;
    }

    public Integer getNewsId() {
        return newsId;
    }
}
