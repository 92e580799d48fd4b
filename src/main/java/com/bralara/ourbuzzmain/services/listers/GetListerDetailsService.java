/*
 * Requests one lister's details by id and deserializes the reply into a ListerModel. callService
 * appends the id to /Listers/Details, so id 5 gives BASE_URL + /Listers/Details/5, and onCompleted
 * receives the raw string body.
 */
package com.bralara.ourbuzzmain.services.listers;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.ListerModel;

public class GetListerDetailsService implements FutureCallback<String> {
    public String node = "/Listers/Details";

    @Override
    public void onCompleted(Exception e, String result) {
        // Log.d rejects a null message, so the result is logged through String.valueOf before
        // parsing.
        Log.d("TAG", String.valueOf(result));
        // Parsing runs whether or not e is set, and Gson's fromJson returns null for a null string
        // instead of throwing.
        Gson gson = new GsonBuilder().create();
        ListerModel model = gson.fromJson(result, ListerModel.class);

    }

    public void callService(int listerId) {
        Ion.with(UtilHelpers.context)
                .load(UtilHelpers.BASE_URL + node + "/" + listerId)
                .addHeader("Content-Type", "application/json")
                .addHeader("token", UtilHelpers.getToken())
                .asString()
                .setCallback(this);

    }

}
