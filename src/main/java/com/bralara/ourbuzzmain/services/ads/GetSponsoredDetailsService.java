/*
 * Requests a single sponsored ad by id and parses the returned body into an AdSponsoredModel with
 * Gson; for example, id 12 goes to BASE_URL + "/AdsSponsored/12". callService sets the JSON
 * content-type and token headers and registers this object as the callback that receives the body
 * string.
 */
package com.bralara.ourbuzzmain.services.ads;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.AdSponsoredModel;

public class GetSponsoredDetailsService implements FutureCallback<String> {

    private String node = "/AdsSponsored";

    @Override
    public void onCompleted(Exception e, String result) {
        // Runs after the check of e, so result is logged only when the request has succeeded.
        if (e != null || result == null) {
            return;
        }
        Log.d("TAG", result);
        // Gson reads the whole body as one JSON object, unlike the list services, which split a
        // JSON array and convert it element by element.
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        AdSponsoredModel adSponsoredModel = gson.fromJson(result, AdSponsoredModel.class);
    }

    public void callService(int id) {
        Builders.Any.B builder = Ion.with(UtilHelpers.context)
                .load(UtilHelpers.BASE_URL + node + "/" + id);
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("token", UtilHelpers.getToken());
        builder.asString().setCallback(this);
    }
}
