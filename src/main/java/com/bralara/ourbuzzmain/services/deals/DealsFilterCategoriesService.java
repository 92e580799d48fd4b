/*
 * Fetches the deal categories for one region and hands them to a DealsFilterCatObserver through
 * onUpdate(status, list). The region goes in a regionId header, and the path never changes. On
 * status 200, onCompleted turns each element of the string body into a CategoryModel with Gson and
 * reports 200 with that list. An exception, a missing response, a non-200 status or a
 * JSONException is reported as 400 with a null list. Nothing is written to local storage, unlike
 * the deal list services.
 */
package com.bralara.ourbuzzmain.services.deals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.DealsFilterCatObserver;
import com.bralara.ourbuzzmain.models.CategoryListModel;
import com.bralara.ourbuzzmain.models.CategoryModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class DealsFilterCategoriesService implements FutureCallback<Response<String>> {
    private String node = "/Deals/Categories";
    /**
     * Target of onUpdate. It is null after the no-arg constructor, and then the response is parsed
     * and dropped.
     */
    DealsFilterCatObserver context;

    public DealsFilterCategoriesService() {
        super();
        this.context = null;
    }

    public DealsFilterCategoriesService(DealsFilterCatObserver context) {
        this.context = context;
    }

    @Override
    public void onCompleted(Exception e, Response<String> result) {
        UtilHelpers.LOG_RESPONSE(result);

        if (e != null || result == null) {
            if(context != null) {/*refresh fail*/
                // The list is null whenever the status is 400, so observers must check the code
                // before using it.
                context.onUpdate(400, null);
            }
            return;
        }

        if (result.getHeaders().code() == 200) {
            try {
                List<CategoryModel> catList = new ArrayList<CategoryModel>();
                JSONArray resultArray = new JSONArray(result.getResult());
                for (int i = 0; i < resultArray.length(); i++) {
                    Gson gson = new GsonBuilder().create();
                    String jSon = resultArray.get(i).toString();
                    catList.add(gson.fromJson(jSon, CategoryModel.class));
                }
                CategoryListModel catListModel = new CategoryListModel();
                catListModel.setCategories(catList);

                if (context != null) {/*refreshed  success*/
                    // The plain List is passed, not the CategoryListModel wrapper.
                    context.onUpdate(200, catList);
                }
            } catch (JSONException exception) {
                // A malformed body is reported like any other failure, instead of leaving the
                // observer without a call.
                if(context != null) {/*refresh fail*/
                    context.onUpdate(400, null);
                }
                exception.printStackTrace();
            }
        } else {
            if(context != null) {/*refresh fail*/
                context.onUpdate(400, null);
            }
        }
    }

    public void callService(int region) {
        Builders.Any.B builder = (Builders.Any.B) Ion.with(UtilHelpers.context).load(UtilHelpers.BASE_URL + node);
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("token", UtilHelpers.getToken());
        // Appending "" turns the int into the header text, so region 4 is sent as "4".
        builder.addHeader("regionId", region + "");
        builder.asString().withResponse().setCallback(this);
    }
}
