/*
 * Requests a single deal by id and, when a body arrives, logs it and parses it into a DealModel
 * with Gson. callService builds the path from the id and registers this object as the callback.
 * onCompleted returns early on an exception or a null body.
 */
package com.bralara.ourbuzzmain.services.deals;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.DealModel;

public class GetDealDetailsService implements FutureCallback<String>{
    /**
     * Joined with "/" and the id, so id 12 requests BASE_URL + "/Deals/12".
     */
    private String node = "/Deals";

    @Override
    public void onCompleted(Exception e, String result) {
        // A failed request, or one with no body, ends here.
        if (e != null || result == null) {
            return;
        }
        // The raw body is logged under tag "TAG" before parsing.
        Log.d("TAG", result);
        // The body is one JSON object mapped directly to DealModel, not an array walked element by
        // element.
        DealModel deals = new GsonBuilder().create().fromJson(result,
                DealModel.class);
    }

    public void callService(int id) {

        Builders.Any.B builder = (Builders.Any.B)Ion.with(UtilHelpers.context).load(UtilHelpers.BASE_URL +
                                    node + "/" + id);
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("token", UtilHelpers.getToken());
        builder.asString().setCallback(this);
    }
}
