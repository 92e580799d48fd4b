package com.bralara.ourbuzzmain.interfaces;

import com.bralara.ourbuzzmain.models.NewsModel;

import java.util.List;

/**
 * Receives the news of one category.
 */
public interface NewsCategoryFilterObserver {

    /**
     * catId tells the receiver which category the news belongs to.
     */
    public void onUpdate(List<NewsModel> filteredNews, int catId);

}
