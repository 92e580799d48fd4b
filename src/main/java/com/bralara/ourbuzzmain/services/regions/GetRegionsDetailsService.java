/*
 * Fetches one region by id as a string and, in the callback, deserialises the body into a
 * RegionModel with Gson.
 */
package com.bralara.ourbuzzmain.services.regions;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.RegionModel;

public class GetRegionsDetailsService implements FutureCallback<String> {
    private String node = "/Regions";

    @Override
    public void onCompleted(Exception e, String result) {
        Gson gson = new GsonBuilder().create();
        // Gson maps the JSON fields onto a RegionModel, which is held only in this local variable.
        RegionModel regionModel = gson.fromJson(result,RegionModel.class);
    }


    public void callService(int regionId){
        Builders.Any.B build = Ion.with(UtilHelpers.context).load(UtilHelpers.BASE_URL + node+"/"+regionId);
        build.addHeader("Content-Type", "application/json");
        build.addHeader("token", UtilHelpers.getToken());
        // The callback is this object, so the parse in onCompleted runs once the string body
        // arrives.
        build.asString().setCallback(this);
    }
}
