/*
 * Downloads the promoted ads for a single region and replaces the local promoted-ad store with
 * them. callService appends the region id, so region 7 requests BASE_URL +
 * "/AdsPromoted/Region/7", and asks Ion for the full response so onCompleted can read the status
 * code. onCompleted ignores errors and any status other than 200, then maps each JSON array
 * element to an AdPromotedModel through Gson. It writes to the same AdPromotedDataSource as
 * AdsPromotedAllService, so whichever response is handled last decides the stored set.
 */
package com.bralara.ourbuzzmain.services.ads;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.database.AdPromotedDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.AdPromotedModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AdsPromotedByRegionService implements FutureCallback<Response<String>> {

    private String node = "/AdsPromoted/Region";

    @Override
    public void onCompleted(Exception e, Response<String> result) {
        UtilHelpers.LOG_RESPONSE(result);
        if (e != null || result == null) {
            return;
        }
        // Parsing finishes before deleteAll inside this try, so a body that throws JSONException
        // leaves the stored ads as they were.
        if (result.getHeaders().code() == 200) {
            try {
                List<AdPromotedModel> adPromotedModels = new ArrayList<>();
                JSONArray jsonCategories = new JSONArray(result.getResult());
                for (int i = 0; i < jsonCategories.length(); i++) {
                    GsonBuilder builder = new GsonBuilder();
                    Gson gson = builder.create();
                    AdPromotedModel adPromotedModel = gson.fromJson(jsonCategories.get(i).toString(), AdPromotedModel.class);
                    adPromotedModels.add(adPromotedModel);
                }
                AdPromotedDataSource adds = new AdPromotedDataSource();
                adds.deleteAll();
                adds.createAdPromoted(adPromotedModels);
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
