/*
 * Fetches the news categories, either for one region or overall, parses the JSON array into
 * NewsCategoryModel objects and hands them to a NewsFilterCatObserver. Unlike the news services it
 * stores nothing, so the observer is the only consumer. When an observer is set, each shown path
 * reports to it: 200 with the parsed list, or 400 with a null list for a failed request, a non-200
 * status or unparseable JSON, so callers must check the code before using the list.
 */
package com.bralara.ourbuzzmain.services.news;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.NewsFilterCatObserver;
import com.bralara.ourbuzzmain.models.NewsCategoryModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class NewsFilterCategoriesService implements FutureCallback<Response<String>> {

    NewsFilterCatObserver context;
    private String node = "/News/Categories/";


    public NewsFilterCategoriesService(NewsFilterCatObserver context) {
        this.context = context;
    }

    @Override
    public void onCompleted(Exception e, Response<String> resultStr) {

        UtilHelpers.LOG_RESPONSE(resultStr);

        if (e == null && resultStr != null) {


            int code = resultStr.getHeaders().code();

            if (code == 200) {

                try {

                    // Built locally and handed over only after the whole array parses, so the
                    // observer never receives a partial list.
                    List<NewsCategoryModel> categories = new ArrayList<>();

                    JSONArray ja = new JSONArray(resultStr.getResult());
                    int size = ja.length();
                    for (int i = 0; i < size; i++) {
                        Gson gson = new GsonBuilder().create();
                        NewsCategoryModel m = gson.fromJson(ja.get(i).toString(), NewsCategoryModel.class);
                        categories.add(m);
                    }


                    if (context != null) {
                        context.onUpdate(200, categories);
                    }

                } catch (JSONException e1) {
                    // A parse failure is reported exactly like an HTTP failure, with code 400 and
                    // a null list.
                    if (context != null) {
                        context.onUpdate(400, null);
                    }
                    e1.printStackTrace();
                }

            } else {

                if (context != null) {
                    context.onUpdate(400, null);
                }
            }

        } else {
            if (context != null) {
                context.onUpdate(400, null);
            }
        }
    }

    public void callService(Integer userRegionId) {

        Builders.Any.B ionInstance;

        // Null, zero and negative ids all fall back to the unfiltered URL; for example, id 7
        // builds BASE_URL + "/News/Categories/" + "/region/" + 7.
        if (userRegionId != null && userRegionId > 0) {
            ionInstance = (Builders.Any.B) Ion.with(UtilHelpers.context)
                    .load(UtilHelpers.BASE_URL + node + "/region/" + userRegionId);
        } else {
            ionInstance = (Builders.Any.B) Ion.with(UtilHelpers.context)
                    .load(UtilHelpers.BASE_URL + node);
        }

        ionInstance.addHeader("Content-Type", "application/json");
        ionInstance.addHeader("token", UtilHelpers.getToken());

        ionInstance.asString().withResponse().setCallback(this);

    }

}
