/*
 * Posts a search term and region to "/Listers/Search", maps the JSON array into ListerModels,
 * saves them on a background thread and reports them to the Context if it implements
 * SearchObserver. callService sends the request, and onCompleted on the same instance handles the
 * reply. Failures are reported through onCategorySearchResponce with a null list; success goes
 * through onListerSearchResponce.
 */
package com.bralara.ourbuzzmain.services.categories;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.bralara.ourbuzzmain.database.ListerDataSource;
import com.bralara.ourbuzzmain.helper.RequestJson;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.SearchObserver;
import com.bralara.ourbuzzmain.models.ListerModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchListerService implements FutureCallback<Response<String>> {
    private String node = "/Listers/Search";
    Context mContext;
String  responseType;
    /**
     * Replaced with a new list at the start of every onCompleted. The storing thread reads this
     * field when it runs, and the observer receives the same list instance.
     */
    List<ListerModel> listerModels ;
    public SearchListerService(Context context,String responseType) {
        mContext = context;
        this.responseType=responseType;
    }


    @Override
    public void onCompleted(Exception e, Response<String> res) {

        UtilHelpers.LOG_RESPONSE(res);
        listerModels = new ArrayList<ListerModel>();
        // An exception, a missing response or a non-200 status report 400 with a null list.
        if (e != null || res == null) {
            if (mContext instanceof SearchObserver) {
                ((SearchObserver) mContext).onCategorySearchResponce(responseType, 400, null);
            }
            return;
        } else if (res.getHeaders().code() != 200) {
            if (mContext instanceof SearchObserver) {
                ((SearchObserver) mContext).onCategorySearchResponce(responseType, 400, null);
            }
            return;
        }

        JSONArray jsonArray;
        // A body that is not a JSON array reports 400, and no storing thread is started.
        try {
            jsonArray = new JSONArray(res.getResult());
            int count = jsonArray.length();
            for (int i = 0; i < count; i++) {
                Gson gson = new GsonBuilder().create();
              listerModels.add(gson.fromJson(jsonArray.get(i).toString(), ListerModel.class));
            }
        } catch (JSONException jsonError) {
            {
                if (mContext instanceof SearchObserver) {
                    ((SearchObserver) mContext).onCategorySearchResponce(responseType, 400, null);
                }
            }
            jsonError.printStackTrace();
            return;
        }


        // The listers are written to ListerDataSource on a new thread. The observer below is
        // called without waiting for that write to finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ListerDataSource data = new ListerDataSource();
                data.createListers(listerModels);
            }
        }).start();

        // An empty array still reports 200, with an empty list.
        if (mContext instanceof SearchObserver) {
            ((SearchObserver) mContext).onListerSearchResponce(responseType, 200, listerModels);
        }

    }

    /**
     * Sends the search text wrapped in RequestJson as the body, with the region as a header string
     * and NETWORK_TIMEOUT as the limit.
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
