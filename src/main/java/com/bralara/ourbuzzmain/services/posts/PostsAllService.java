/*
 * Downloads the full list of posts, turns each element of the returned JSON array into a PostModel
 * with Gson, and stores the list through PostDataSource. callService starts the request, and Ion
 * then calls onCompleted on this same object. When the instance was built with a context, that
 * context is cast to ServiceRefreshing and told the refresh finished, on both the error path and
 * the success path.
 */
package com.bralara.ourbuzzmain.services.posts;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.database.PostDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceRefreshing;
import com.bralara.ourbuzzmain.models.PostModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class PostsAllService implements FutureCallback<String> {
    private String node = "/Posts";
    /**
     * Optional. When it is set it must implement ServiceRefreshing, because onCompleted casts it
     * without a check.
     */
    Context context = null;

    public PostsAllService() {

    }

    public PostsAllService(Context context) {
        this.context = context;
    }

    @Override
    public void onCompleted(Exception e, String result) {
        JSONArray posts;
        List<PostModel> postsList = new ArrayList<PostModel>();
        try {
            // When UtilHelpers.isError flags the body, parsing and storing are skipped, but the
            // listener is still released.
            if (UtilHelpers.isError(result)) {
                if (context != null)
                    ((ServiceRefreshing) context).refreshed();
                return;
            }
            posts = new JSONArray(result);
            int length = posts.length();
            for (int i = 0; i < length; i++) {
                postsList.add(new GsonBuilder().create().
                        fromJson(posts.get(i).toString(), PostModel.class));
            }
        } catch (JSONException e1) {
            // A parse failure is only logged, and the posts parsed before it still reach the data
            // source below.
            e1.printStackTrace();
        }

        PostDataSource postDataSource = new PostDataSource();
        postDataSource.createPosts(postsList);
        if (context != null)
            ((ServiceRefreshing) context).refreshed();
    }

    public void callService() {
        Builders.Any.B build = Ion.with(UtilHelpers.context).load(
                UtilHelpers.BASE_URL + node);
        build.addHeader("Content-Type", "application/json");
        build.addHeader("token", UtilHelpers.getToken());
        // asString delivers the raw body, which onCompleted parses by hand.
        build.asString().setCallback(this);
    }
}
