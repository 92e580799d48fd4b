/*
 * Downloads every sponsored ad from /AdsSponsored, replaces the local sponsored-ad store with the
 * result and notifies the owning screen. callService sends the request with JSON content-type and
 * token headers and passes only the body string to onCompleted, so no status code is seen here.
 * onCompleted passes the body to UtilHelpers.isError first. On an error it just signals the
 * context; otherwise it maps each array element to an AdSponsoredModel through Gson, clears the
 * store and writes the list. A non-null context must implement ServiceRefreshing, since both exit
 * paths cast it.
 */
package com.bralara.ourbuzzmain.services.ads;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.database.AdSponsoredDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceRefreshing;
import com.bralara.ourbuzzmain.models.AdSponsoredListModel;
import com.bralara.ourbuzzmain.models.AdSponsoredModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AdsSponsoredAllService implements FutureCallback<String> {
    /**
     * Left null by the no-argument constructor, which skips the refreshed() call on both paths.
     */
    Context context;
    private String node = "/AdsSponsored";

    public AdsSponsoredAllService() {
        context = null;
    }

    public AdsSponsoredAllService(Context context) {
        this.context = context;
    }

    @Override
    public void onCompleted(Exception e, String result) {
        List<AdSponsoredModel> adSponsoredModels = null;
        try {
            if (UtilHelpers.isError(result)) {
                if (context != null) {
                    ((ServiceRefreshing) context).refreshed();
                }
                return;
            }
            adSponsoredModels = new ArrayList<>();
            JSONArray jsonAdSponsores = new JSONArray(result);
            int size = jsonAdSponsores.length();
            for (int i = 0; i < size; i++) {
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.create();
                AdSponsoredModel adSponsoredModel = gson.fromJson(jsonAdSponsores.get(i).toString(), AdSponsoredModel.class);
                adSponsoredModels.add(adSponsoredModel);
            }
            AdSponsoredListModel model = new AdSponsoredListModel();
            model.setAdSponsoredModels(adSponsoredModels);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        AdSponsoredDataSource ds = new AdSponsoredDataSource();

        // Clearing first makes the write a full replacement; after a JSONException it still runs,
        // using the models read before the failure.
        ds.deleteAll();
        ds.createAdSponsored(adSponsoredModels);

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
