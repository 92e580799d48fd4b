/*
 * Downloads the sponsored ads for one region and replaces the local sponsored-ad store with them.
 * callService appends the region id, so region 3 becomes BASE_URL + "/AdsSponsored/Region/3", and
 * requests the full response so onCompleted can check the status code. Errors and any status other
 * than 200 are ignored. It writes to the same AdSponsoredDataSource as AdsSponsoredAllService, so
 * whichever response is handled last sets the stored list.
 */
package com.bralara.ourbuzzmain.services.ads;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.database.AdSponsoredDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.AdSponsoredModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AdsSponsoredByRegionService implements FutureCallback<Response<String>> {

    private String node = "/AdsSponsored/Region";

    @Override
    public void onCompleted(Exception e, Response<String> result) {
        UtilHelpers.LOG_RESPONSE(result);
        if (e != null || result == null) {
            return;
        }
        // Parsing completes before deleteAll, so a body that throws JSONException leaves the
        // stored ads untouched instead of clearing them.
        if (result.getHeaders().code() == 200) {
            try {
                List<AdSponsoredModel> adSponsoredModels = new ArrayList<>();
                JSONArray jsonCategories = new JSONArray(result.getResult());
                int size=jsonCategories.length();
                for (int i = 0; i < size; i++) {
                    GsonBuilder builder = new GsonBuilder();
                    Gson gson = builder.create();
                    AdSponsoredModel adSponsoredModel = gson.fromJson(jsonCategories.get(i).toString(), AdSponsoredModel.class);
                    adSponsoredModels.add(adSponsoredModel);
                }
                AdSponsoredDataSource adds = new AdSponsoredDataSource();
                adds.deleteAll();
                adds.createAdSponsored(adSponsoredModels);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    public void callService(int regionId) {
        Builders.Any.B builder = Ion.with(UtilHelpers.context)
                .load(UtilHelpers.BASE_URL + node + "/" + regionId);
       builder.addHeader("Content-Type", "application/json");
       builder.addHeader("token", UtilHelpers.getToken());
        builder.asString().withResponse().setCallback(this);
    }
}
