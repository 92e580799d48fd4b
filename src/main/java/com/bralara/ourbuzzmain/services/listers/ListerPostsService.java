/*
 * Downloads the posts of one lister and replaces that lister's stored posts in the local database.
 * callService saves the id and sends a GET with the token header; onCompleted parses a 200 reply
 * into PostModel objects. It then deletes the posts kept for the saved id, inserts the parsed list
 * and reports the status to the observer. Every failure path, including a body that is not a JSON
 * array, reports 400 instead.
 */
package com.bralara.ourbuzzmain.services.listers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.bralara.ourbuzzmain.database.PostDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceObserver;
import com.bralara.ourbuzzmain.models.PostModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ListerPostsService implements FutureCallback<Response<String>> {

    /**
     * Positional integer pattern; String.format(node, 8) produces /Listers/8/Posts.
     */
    private String node = "/Listers/%1$d/Posts";
    String responceType = "";
    ServiceObserver serviceObserver;
    /**
     * Stored before the request goes out so the callback knows which lister's posts to replace; a
     * later call overwrites it.
     */
    private int listerID;

    public ListerPostsService() {
    }

    public ListerPostsService(ServiceObserver serviceObserver, String responceType) {
        this.serviceObserver = serviceObserver;
        this.responceType = responceType;
    }

    @Override
    public void onCompleted(Exception e, Response<String> response) {

        UtilHelpers.LOG_RESPONSE(response);
        if (e == null && response != null) {
            JSONArray jsonArray;
            List<PostModel> dealList = new ArrayList<PostModel>();
            // Only 200 leads to parsing and a database write; a 403 or 500 reply is reported as
            // 400 and the stored posts stay as they were.
            if (response.getHeaders().code() == 200) {
                try {
                    jsonArray = new JSONArray(response.getResult());
                    dealList = new ArrayList<PostModel>();
                    int listCount = jsonArray.length();
                    for (int i = 0; i < listCount; i++) {
                        try {
                            Gson gson = new GsonBuilder().create();
                            PostModel model = gson.fromJson(jsonArray.get(i).toString(), PostModel.class);
                            dealList.add(model);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    // A body that is not an array reports 400 and returns here, so the delete
                    // below never runs on a bad reply.
                    if (serviceObserver != null)
                        serviceObserver.onHandleResponse(responceType, 400);
                    return;
                }
                PostDataSource dataSource = new PostDataSource();
                // The delete-then-insert order makes the stored posts match the reply exactly; an
                // empty array removes all of the lister's posts.
                dataSource.deletePostsbyListerID(listerID);
                dataSource.createPosts(dealList);
                if (serviceObserver != null)
                    serviceObserver.onHandleResponse(responceType, response.getHeaders().code());
            } else {
                if (serviceObserver != null)
                    serviceObserver.onHandleResponse(responceType, 400);
            }
        } else {
            if (serviceObserver != null)
                serviceObserver.onHandleResponse(responceType, 400);
        }

    }

    public void callService(int id) {
        this.listerID = id;
        Ion.with(UtilHelpers.context)
                .load(UtilHelpers.BASE_URL + String.format(node, id))
                .addHeader("Content-Type", "application/json")
                .addHeader("token", UtilHelpers.getToken())
                .asString()
                .withResponse()
                .setCallback(this);
    }
}
