/*
 * Fetches the ad-space list from the server's /AdSpace endpoint and replaces the locally stored ad
 * spaces with it. callService builds an Ion request with the shared timeout and token header and
 * registers this object as its callback, so onCompleted runs once the response arrives.
 * onCompleted skips any failed, empty or non-200 response, turns each element of the JSON array
 * into an AdSpaceModel through Gson, then clears the local store and writes the new list.
 */
package com.bralara.ourbuzzmain.services.ads;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.database.AdSpaceDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.AdSpaceModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AdSpaceService implements FutureCallback<Response<String>> {

    private String node = "/AdSpace";
    Context mContext;

    public AdSpaceService() {

    }

    public AdSpaceService(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onCompleted(Exception e, Response<String> result) {
        UtilHelpers.LOG_RESPONSE(result);
        // In any of these cases the stored ad spaces are left untouched, because the delete and
        // rewrite below are never reached.
        if (e != null || result == null || result.getResult() == null||result.getHeaders().code() != 200) {
            return;
        }
        List<AdSpaceModel> adSpaceModels = new ArrayList<>();
        try {
            JSONArray jsonCategories = new JSONArray(result.getResult());
            int size = jsonCategories.length();
            for (int i = 0; i < size; i++) {
                // An element that fails to read is skipped and the others are kept; a body that is
                // not a JSON array is caught by the outer handler and leaves the list empty.
                try {
                    GsonBuilder builder = new GsonBuilder();
                    Gson gson = builder.create();
                    AdSpaceModel adSpaceModel = gson.fromJson(jsonCategories.get(i).toString(), AdSpaceModel.class);
                    adSpaceModels.add(adSpaceModel);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Runs after either JSON handler too, so the store is cleared and refilled with whatever
        // elements were read, which can be none.
        new AdSpaceDataSource().deleteAll();
        new AdSpaceDataSource().createAdSpaces(adSpaceModels);
    }

    public void callService() {
        // Ion gets UtilHelpers.context rather than mContext, so an instance built with the
        // no-argument constructor can still send the request.
        Builders.Any.B builder = Ion.with(UtilHelpers.context)
                .load(UtilHelpers.BASE_URL + node);
        builder.setTimeout(UtilHelpers.NETWORK_TIMEOUT);
        builder.setHeader("token", UtilHelpers.getToken());
        builder.asString().withResponse().setCallback(this);
    }
}
