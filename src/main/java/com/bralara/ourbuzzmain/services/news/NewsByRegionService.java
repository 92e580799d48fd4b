/*
 * Downloads news for one region, or all news when the region id is 60, replaces the stored news
 * with the freshly parsed list, and reports the outcome to a ServiceObserver. The responceType
 * string from the constructor is echoed back with each status so one observer can tell several
 * requests apart. A 200 is reported only after both the delete and the insert finish; the other
 * outcomes are described in onCompleted.
 */
package com.bralara.ourbuzzmain.services.news;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.database.NewsDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceObserver;
import com.bralara.ourbuzzmain.models.NewsModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class NewsByRegionService implements FutureCallback<Response<String>> {

    /**
     * Despite its name this is a ServiceObserver, not an Android Context; when it is null, results
     * are still stored but no one is told.
     */
    ServiceObserver context;
    String responceType;
    private String node = "/News/Region";


    public NewsByRegionService(ServiceObserver context, String responceType) {
        this.responceType = responceType;
        this.context = context;
    }

    @Override
    public void onCompleted(Exception e, Response<String> resultStr) {

        UtilHelpers.LOG_RESPONSE(resultStr);

        if (e == null && resultStr != null) {


            int code = resultStr.getHeaders().code();

            // A non-200 status is reported as 400; a JSONException leaves the store untouched
            // and sends the observer nothing.
            if (code == 200) {

                try {

                    // The whole array is parsed before storage is touched, so a JSONException
                    // midway leaves the previously stored news in place.
                    List<NewsModel> news = new ArrayList<>();

                    JSONArray ja = new JSONArray(resultStr.getResult());
                    int size = ja.length();
                    for (int i = 0; i < size; i++) {
                        Gson gson = new GsonBuilder().create();
                        NewsModel m = gson.fromJson(ja.get(i).toString(), NewsModel.class);
                        news.add(m);
                    }

                    NewsDataSource ds = new NewsDataSource();
                    // Deleting first means stored news from an earlier request does not remain
                    // beside the new list; the delete and the insert use two separate
                    // NewsDataSource instances.
                    ds.deleteAllNews();
                    NewsDataSource cds = new NewsDataSource();
                    cds.createNews(news);

                    if (context != null) {
                        context.onHandleResponse(responceType, 200);
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            } else if (context != null) {
                context.onHandleResponse(responceType, 400);
            }

        } else {

            if (context != null) {
                // Transport failures or a null response are reported as 400.
                context.onHandleResponse(responceType, 400);
            }

        }
    }

    public void callService(int regionID) {

        Builders.Any.B ionInstance;
        // For example, regionID 60 loads BASE_URL + "/News", while regionID 4 loads BASE_URL +
        // "/News/Region/4".
        if(regionID==60){
            //ALL
            ionInstance = (Builders.Any.B) Ion.with(UtilHelpers.context)
                    .load(UtilHelpers.BASE_URL + "/News");
        }else {
            ionInstance = (Builders.Any.B) Ion.with(UtilHelpers.context)
                    .load(UtilHelpers.BASE_URL + node + "/" + regionID);
        }

        ionInstance.addHeader("Content-Type", "application/json");
        // When this timeout expires, the exception arrives in onCompleted and is reported as 400.
        ionInstance.setTimeout(UtilHelpers.NETWORK_TIMEOUT);
        ionInstance.addHeader("token", UtilHelpers.getToken());

        ionInstance.asString().withResponse().setCallback(this);

    }

}
