/*
 * Fetches the full news list as a raw JSON string, turns each array element into a NewsModel with
 * Gson, and hands the list to NewsDataSource for storage. callService builds the request from the
 * shared base URL and token header and registers this object as its callback, so onCompleted runs
 * once the response arrives. The constructor's context must implement ServiceRefreshing, because
 * it is cast and told refreshed() on both the error path and the storing path.
 */
package com.bralara.ourbuzzmain.services.news;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.database.NewsDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceRefreshing;
import com.bralara.ourbuzzmain.models.NewsModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AllNewsService implements FutureCallback<String> {

    Context context;

    private String node = "/News";

    public AllNewsService(Context context) {
        this.context = context;
    }

    @Override
    public void onCompleted(Exception e, String resultStr) {

        // Stays null until the error check passes, and is only stored once resultStr is not
        // flagged as an error.
        List<NewsModel> news = null;

        try {

            if(UtilHelpers.isError(resultStr)){
                if (context != null) {
                    ((ServiceRefreshing)context).refreshed();
                }
                return;
            }

            news = new ArrayList<>();
            JSONArray ja = new JSONArray(resultStr);
            int size = ja.length();
            for (int i = 0; i < size; i++) {
                // A fresh Gson is built for every element, and each element is reparsed from its
                // own JSON text.
                Gson gson = new GsonBuilder().create();
                NewsModel m = gson.fromJson(ja.get(i).toString(), NewsModel.class);
                news.add(m);
            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // whatever was parsed before a failure is still stored
        NewsDataSource ds = new NewsDataSource();
        ds.createNews(news);

        if (context != null) {
            ((ServiceRefreshing)context).refreshed();
        }
    }


    public void callService() {

        // Built from the static UtilHelpers.context, not from the context field, which is used
        // only for the refreshed() notification.
        Builders.Any.B ionInstance = (Builders.Any.B) Ion.with(UtilHelpers.context)
                .load(UtilHelpers.BASE_URL + node);

        ionInstance.addHeader("Content-Type", "application/json");
        ionInstance.addHeader("token", UtilHelpers.getToken());


        // The body arrives as a plain String, which onCompleted parses itself.
        ionInstance.asString().setCallback(this);

    }


}
