/*
 * Requests a single event by id and parses the response body into an EventModel with Gson inside
 * onCompleted. callService appends the id to the events path and registers this object as the
 * callback.
 */
package com.bralara.ourbuzzmain.services.events;

import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.EventModel;

public class GetEventDetailService implements  FutureCallback<String>{

    /**
     * Joined with "/" and the id, so id 7 loads BASE_URL + "/Events/7".
     */
    private String node = "/Events";

    @Override
    public void onCompleted(Exception e, String result) {
        // The body is parsed as one JSON object, unlike the list services, which walk an array
        // element by element.
        EventModel event = new GsonBuilder().create().fromJson(result,
                EventModel.class);
    }

    public void callService(int id) {

        Builders.Any.B builder = (Builders.Any.B)Ion.with(UtilHelpers.context).load(UtilHelpers.BASE_URL +
                                    node + "/" + id);
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("token", UtilHelpers.getToken());
        builder.asString().setCallback(this);
    }
}
