/*
 * Fetches the links list from the server with Ion and turns the JSON array reply into LinkModel
 * objects. callService sends a GET to the base URL plus /Links with the token header and the
 * shared network timeout, and registers this object as the callback. Ion then calls onCompleted,
 * which parses each array element with Gson into a list local to that call.
 */
package com.bralara.ourbuzzmain.services.links;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.LinkModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class LinksAllService implements FutureCallback<String> {

    private String node = "/Links";

    Context mContext;

    public LinksAllService() {
    }

    public LinksAllService(Context context) {
        this.mContext = context;
    }

    @Override
    public void onCompleted(Exception e, String result) {
        // A transport error or a missing body skips parsing entirely, so nothing is built for a
        // failed request.
        if (e == null && result != null) {
            List<LinkModel> linkList = new ArrayList<LinkModel>();
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(result);
                int listCount = jsonArray.length();
                for (int i = 0; i < listCount; i++) {
                    // Each element has its own try, so one bad element is logged and skipped while
                    // the rest of the array is still read.
                    try {
                        Gson gson = new GsonBuilder().create();
                        LinkModel model = gson.fromJson(jsonArray.get(i).toString(), LinkModel.class);
                        linkList.add(model);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

    }

    public void callService() {
        Ion.with(UtilHelpers.context)
                .load(UtilHelpers.BASE_URL + node)
                .setTimeout(UtilHelpers.NETWORK_TIMEOUT)
                .setHeader("token", UtilHelpers.getToken())
                .asString()
                .setCallback(this);
    }
}
