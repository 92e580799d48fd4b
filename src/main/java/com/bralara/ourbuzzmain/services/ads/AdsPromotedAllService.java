/*
 * Downloads every promoted ad from /AdsPromoted, replaces the local promoted-ad store with the
 * result and tells the owning screen it is done. callService sends the request with JSON
 * content-type and token headers and passes only the body string to onCompleted, so no status code
 * is checked here. onCompleted hands the body to UtilHelpers.isError first. On an error it only
 * signals the context; otherwise it maps each array element to an AdPromotedModel with Gson,
 * clears the store and writes the list. A non-null context must implement ServiceRefreshing, since
 * both exit paths cast it to that interface.
 */
package com.bralara.ourbuzzmain.services.ads;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.database.AdPromotedDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceRefreshing;
import com.bralara.ourbuzzmain.models.AdPromotedListModel;
import com.bralara.ourbuzzmain.models.AdPromotedModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AdsPromotedAllService implements FutureCallback<String> {
    /**
     * Null with the no-argument constructor, which turns off the refreshed() notification on both
     * paths.
     */
    Context context;
    private String node = "/AdsPromoted";

    public AdsPromotedAllService() {
        context = null;
    }

    public AdsPromotedAllService(Context context) {
        this.context = context;
    }

    @Override
    public void onCompleted(Exception e, String result) {
        // Stays null only on the isError path, which returns early; after a JSONException it holds
        // the models parsed before the failure, and an empty list if the body was not an array.
        List<AdPromotedModel> adPromotedModels = null;
        try {
            if (UtilHelpers.isError(result)) {
                if (context != null) {
                    ((ServiceRefreshing) context).refreshed();
                }
                return;
            }
            adPromotedModels = new ArrayList<>();
            JSONArray jsonAdPromotes = new JSONArray(result);
            int size=jsonAdPromotes.length();
            for (int i = 0; i <size; i++) {
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.create();
                AdPromotedModel adPromotedModel = gson.fromJson(jsonAdPromotes.get(i).toString(), AdPromotedModel.class);
                adPromotedModels.add(adPromotedModel);
            }
            AdPromotedListModel model = new AdPromotedListModel();
            model.setAdPromotedModels(adPromotedModels);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        AdPromotedDataSource ds = new AdPromotedDataSource();
        ds.deleteAll();
        ds.createAdPromoted(adPromotedModels);
        if (context != null) {
            ((ServiceRefreshing) context).refreshed();
        }
    }

    public void callService() {
        Builders.Any.B builder = Ion.with(UtilHelpers.context)
                .load(UtilHelpers.BASE_URL + node);
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("token", UtilHelpers.getToken());
        builder.asString().setCallback(this);
    }
}
