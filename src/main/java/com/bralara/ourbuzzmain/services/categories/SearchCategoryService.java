/*
 * Posts a search term and region to "/CategorySearch", maps the returned JSON array into
 * CategoryModels, caches them and reports the outcome to the Context if it implements
 * SearchObserver. callService sends the request, and onCompleted on the same instance handles the
 * reply. Every failure path reports 400 with a null list and caches nothing.
 */
package com.bralara.ourbuzzmain.services.categories;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.bralara.ourbuzzmain.database.CategoryDataSource;
import com.bralara.ourbuzzmain.helper.RequestJson;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.SearchObserver;
import com.bralara.ourbuzzmain.models.CategoryModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchCategoryService implements FutureCallback<Response<String>> {
    private String node = "/CategorySearch";
    /**
     * Serves both as the Ion context and as the observer; if it is not a SearchObserver, results
     * are still cached but nobody is told.
     */
    Context mContext;
    /**
     * Passed back unchanged in every callback so the observer can tell which search replied.
     */
    String resPonceType;

    public SearchCategoryService(Context context,String resType) {
        resPonceType=resType;
        mContext = context;
    }


    @Override
    public void onCompleted(Exception e, Response<String> res) {

        UtilHelpers.LOG_RESPONSE(res);
        List<CategoryModel> categoryModels = new ArrayList<CategoryModel>();
        // An exception, a missing response or a non-200 status all report 400 with a null list.
        if (e != null || res == null) {
            if (mContext instanceof SearchObserver) {
                ((SearchObserver) mContext).onCategorySearchResponce(resPonceType, 400, null);
            }
            return;
        } else if (res.getHeaders().code() != 200) {
            if (mContext instanceof SearchObserver) {
                ((SearchObserver) mContext).onCategorySearchResponce(resPonceType, 400, null);
            }
            return;
        }

        JSONArray jsonArray;
        // A body that is not a JSON array reports 400 before anything is stored.
        try {
            jsonArray = new JSONArray(res.getResult());
            int count = jsonArray.length();
            for (int i = 0; i < count; i++) {
                Gson gson = new GsonBuilder().create();
                categoryModels.add(gson.fromJson(jsonArray.get(i).toString(), CategoryModel.class));
            }
        } catch (JSONException jsonError) {
            {
                if (mContext instanceof SearchObserver) {
                    ((SearchObserver) mContext).onCategorySearchResponce(resPonceType, 400, null);
                }
            }
            jsonError.printStackTrace();
            return;
        }

        // Results are added without deleting existing rows first, unlike CategoriesService.
        CategoryDataSource data = new CategoryDataSource();
        data.createCategories(categoryModels);

        // An empty array still reports 200, with an empty list rather than null.
        if (mContext instanceof SearchObserver) {
            ((SearchObserver) mContext).onCategorySearchResponce(resPonceType, 200, categoryModels);
        }

    }

    /**
     * The search text is wrapped in RequestJson and serialised by Gson as the request body. The
     * region ID becomes a header string, and the request is bounded by NETWORK_TIMEOUT.
     */
    public void callService(String searchText,int regionid) {
        Ion.with(mContext)
                .load(UtilHelpers.BASE_URL + node)
                .setTimeout(UtilHelpers.NETWORK_TIMEOUT)
                .addHeader("Content-Type", "application/json")
                .addHeader("token", UtilHelpers.getToken())
                .addHeader("regionId",regionid+"")
                .setStringBody(new Gson().toJson(new RequestJson(searchText)))
                .asString()
                .withResponse()
                .setCallback(this);

    }
}
