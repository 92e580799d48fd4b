/*
 * Requests a single promoted ad by id from /AdsPromoted/{id} and parses the returned body into an
 * AdPromotedModel with Gson. callService sends the request with JSON content-type and token
 * headers and registers this object as the callback that receives the body string.
 */
package com.bralara.ourbuzzmain.services.ads;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.AdPromotedModel;

public class GetAdPromotedDetailsService implements FutureCallback<String> {

    private String node = "/AdsPromoted";

    @Override
    public void onCompleted(Exception e, String result) {
        // String.valueOf logs a null result as the text "null" instead of passing null to Log.d.
        Log.d("TAG", String.valueOf(result));
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        AdPromotedModel adPromotedModel = gson.fromJson(result, AdPromotedModel.class);
    }

    public void callService(int id) {
        Builders.Any.B builder = Ion.with(UtilHelpers.context)
                .load(UtilHelpers.BASE_URL + node + "/" + id);
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("token", UtilHelpers.getToken());
        builder.asString().setCallback(this);
    }
}
