/*
 * Downloads the full event list as a raw string, turns each element of the JSON array into an
 * EventModel with Gson, and saves the list through EventDataSource. callService starts the request
 * and registers this object as the callback, so onCompleted runs once the body arrives. When a
 * Context was supplied, it is cast to ServiceRefreshing and told refreshed() both when
 * UtilHelpers.isError flags the result and after saving. The no-arg constructor leaves context
 * null, so no one is told.
 */
package com.bralara.ourbuzzmain.services.events;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.database.EventDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceRefreshing;
import com.bralara.ourbuzzmain.models.EventListModel;
import com.bralara.ourbuzzmain.models.EventModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class EventsAllService implements FutureCallback<String>{
    /**
     * Path appended to UtilHelpers.BASE_URL, giving BASE_URL + "/Events".
     */
    private String node = "/Events";
    Context context;

    public EventsAllService() {
        super();
        this.context = null;
    }

    public EventsAllService(Context context) {
        this.context = context;
    }

    @Override
    public void onCompleted(Exception e, String result) {
        List<EventModel> eventsList = null;
        try {
            if(UtilHelpers.isError(result)) {
                // The supplied Context must implement ServiceRefreshing for this cast. The
                // listener hears the same refreshed() call on failure as on success.
                if(context != null) {/*refresh fail*/
                    ((ServiceRefreshing)context).refreshed();
                }
                return;
            }
            // Created only after the error check. If a JSONException is thrown midway, it holds
            // the events parsed so far, and those are still saved below.
            eventsList = new ArrayList<EventModel>();
            JSONArray resultArray = new JSONArray(result);
            for (int i = 0; i < resultArray.length(); i++) {
                Gson gson = new GsonBuilder().create();
                String jSon = resultArray.get(i).toString();
                eventsList.add(gson.fromJson(jSon, EventModel.class));
            }
           EventListModel eventsListModel = new EventListModel(eventsList);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        // Outside the try block, so saving also runs after a caught JSONException.
        EventDataSource eventDataSource = new EventDataSource();
        eventDataSource.createEvents(eventsList);
        if(context != null) {/*refreshed  success*/
            ((ServiceRefreshing)context).refreshed();
        }
    }

    public void callService() {
        // Uses the shared UtilHelpers.context rather than the context field, so the request works
        // after the no-arg constructor too.
        Builders.Any.B builder = (Builders.Any.B)Ion.with(UtilHelpers.context).load(UtilHelpers.BASE_URL + node);
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("token", UtilHelpers.getToken());
        builder.asString().setCallback(this);
    }
}
