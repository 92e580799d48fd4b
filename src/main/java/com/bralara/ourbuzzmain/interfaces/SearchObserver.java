/*
 * Two callbacks, one per result kind, each passing a response type and a status code along with
 * its models; an implementer must supply both.
 */
package com.bralara.ourbuzzmain.interfaces;

import com.bralara.ourbuzzmain.models.CategoryModel;
import com.bralara.ourbuzzmain.models.ListerModel;

import java.util.List;

/**
 * Receives search results for categories and listers.
 */
public interface SearchObserver {

    public void onCategorySearchResponce(String responseType, int status, List<CategoryModel> models);

    public void onListerSearchResponce(String responseType, int status, List<ListerModel> models);

}
