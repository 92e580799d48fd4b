/*
 * Fetches a list of child categories for a region, replaces the cached rows for that parent in
 * CategoryDataSource, and then reports a status code to the ServiceObserver. Either callService
 * overload starts an asynchronous GET that comes back to onCompleted on this same instance, so the
 * responseType and findA given to the constructor decide how the result is handled. Failures never
 * touch the database and report 400. A "Root" response type also rewrites the single synthetic row
 * whose ParentID is ROOT_PARENT_ID.
 */
package com.bralara.ourbuzzmain.services.categories;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.bralara.ourbuzzmain.database.CategoryDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceObserver;
import com.bralara.ourbuzzmain.models.CategoryListModel;
import com.bralara.ourbuzzmain.models.CategoryModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CategoriesService implements FutureCallback<Response<String>> {

    private String node = "/Categories";
    /**
     * ParentID value that marks the top level, used for the synthetic summary row written on
     * "Root" responses.
     */
    public static final int ROOT_PARENT_ID = 0;
    ServiceObserver context;
    String responseType = "";
    /**
     * Title given to the synthetic root row; the constructor always overwrites this initial value
     * with requestedListner.
     */
    private String findA = "/Categories";

    public CategoriesService(ServiceObserver context, String responseType, String requestedListner) {
        this.context = context;
        this.responseType = responseType;
        this.findA = requestedListner;
    }

    /**
     * Handles the HTTP result: logs it, returns 400 on an exception, missing response or non-200
     * status, parses the body, rewrites the cache, then returns 200.
     */
    @Override
    public void onCompleted(Exception e, Response<String> stringResponse) {
        UtilHelpers.LOG_RESPONSE(stringResponse);
        if (e != null || stringResponse == null) {
            if (context != null) {
                context.onHandleResponse(responseType, 400);
            }
            return;
        } else if (stringResponse.getHeaders().code() != 200) {
            if (context != null) {
                context.onHandleResponse(responseType, 400);
            }
            return;
        }
        List<CategoryModel> categoryModels;
        try {
            categoryModels = new ArrayList<>();
            // The body must be a JSON array; each element is re-serialised and mapped by Gson, and
            // a malformed body falls into the catch below.
            JSONArray jsonArray = new JSONArray(stringResponse.getResult());
            int count = jsonArray.length();
            for (int i = 0; i < count; i++) {
                Gson gson = new GsonBuilder().create();
                categoryModels.add(gson.fromJson(jsonArray.get(i).toString(), CategoryModel.class));
            }
            CategoryListModel categoryListModel = new CategoryListModel();
            categoryListModel.setCategories(categoryModels);
        } catch (JSONException jsonError) {
            jsonError.printStackTrace();
            if (context != null) {
                context.onHandleResponse(responseType, 400);
            }
            return;
        }

        CategoryDataSource data = new CategoryDataSource();
        // Clears only the rows under the first item's ParentID before inserting, so a refetch
        // replaces that parent's children. An empty response deletes nothing and leaves old rows
        // in place.
        if (categoryModels.size() > 0) {
            data.deleteByParentID(categoryModels.get(0).ParentID);
        }
        data.createCategories(categoryModels);

        // For example, three items with ParentID 12 produce one row with ParentID 0, CategoryID
        // 12, the findA title and a child count of 3. Any earlier root row is deleted first, so
        // only one remains.
        if (responseType.equals("Root")) {//for root only
            data.deleteByParentID(ROOT_PARENT_ID);
            if (categoryModels.size() > 0) {
                List<CategoryModel> tempCategoryList = new ArrayList<CategoryModel>();
                CategoryModel tempCategory = new CategoryModel();
                tempCategory.setParentID(CategoriesService.ROOT_PARENT_ID);
                tempCategory.setCategoryID(categoryModels.get(0).getParentID());
                tempCategory.setCategoryTitle(findA);
                tempCategory.setChildCategoryCount(categoryModels.size());
                tempCategoryList.add(tempCategory);
                data.createCategories(tempCategoryList);
            } else {
                // With no children there is no parent ID to copy, so the row gets CategoryID -1,
                // the fixed title "Find A..." and a child count of 0.
                List<CategoryModel> tempCategoryList = new ArrayList<CategoryModel>();
                CategoryModel tempCategory = new CategoryModel();
                tempCategory.setParentID(CategoriesService.ROOT_PARENT_ID);
                tempCategory.setCategoryID(-1);
                tempCategory.setCategoryTitle("Find A...");
                tempCategory.setChildCategoryCount(categoryModels.size());
                tempCategoryList.add(tempCategory);
                data.createCategories(tempCategoryList);
            }

        }


        // Reaches here only after the database writes above, so an observer that reads the cache
        // on 200 sees the new rows.
        if (context != null) {
            context.onHandleResponse(responseType, 200);
        }
    }

    /**
     * Requests BASE_URL + "/Categories/" + categoryId, passing the region as a string header; for
     * example, category 5 and region 3 request "/Categories/5" with regionId "3".
     */
    public void callService(int regionId, int categoryId) {
        Ion.with(UtilHelpers.context)
                .load(UtilHelpers.BASE_URL + node + "/" + categoryId)
                .addHeader("Content-Type", "application/json")
                .addHeader("token", UtilHelpers.getToken())
                .addHeader("regionId", regionId + "")

                .asString().withResponse()
                .setCallback(this);
    }

    /**
     * Requests the bare "/Categories" path, with the region ID passed through unchanged as a
     * header.
     */
    public void callService(String regionId) {
        Ion.with(UtilHelpers.context)
                .load(UtilHelpers.BASE_URL + node)
                .addHeader("Content-Type", "application/json")
                .addHeader("token", UtilHelpers.getToken())
                .addHeader("regionId", regionId)
                .asString()
                .withResponse()
                .setCallback(this);
    }
}
