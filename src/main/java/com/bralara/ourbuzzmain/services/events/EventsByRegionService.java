/*
 * Replaces the stored events with the server's list for one region and hands the list to an
 * EventsObserver with status 200, or with 400 and null on failure. onCompleted first checks for an
 * exception or a missing response, then for status 200. It then turns each element of the string
 * body into an EventModel with Gson, deletes all stored events and saves the new list before
 * notifying. A JSONException reports 400 and returns before anything is deleted.
 */
package com.bralara.ourbuzzmain.services.events;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.database.EventDataSource;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.EventsObserver;
import com.bralara.ourbuzzmain.models.EventModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class EventsByRegionService implements FutureCallback<Response<String>>{
    private String node = "/Events/Region";
    /**
     * Null after the no-arg constructor; results are then stored but no one is notified.
     */
    EventsObserver eventsObserver;

    public EventsByRegionService() {
        super();
        this.eventsObserver = null;
    }

    public EventsByRegionService(EventsObserver eventsObserver){
        this.eventsObserver = eventsObserver;
    }

    @Override
    public void onCompleted(Exception e, Response<String> result) {
        UtilHelpers.LOG_RESPONSE(result);

        // A transport failure and a missing response both map to 400 with no list.
        if(result == null || e != null) {
            if(eventsObserver != null) {
                eventsObserver.handleResponse(400, null);
            }
            return;
        }

        if (result.getHeaders().code() == 200) {
            List<EventModel> events = null;
            try {
                // The whole list is built before any database change, so a parse failure leaves
                // storage untouched.
                events = new ArrayList<EventModel>();
                JSONArray resultArray = new JSONArray(result.getResult());
                for (int i = 0; i < resultArray.length(); i++) {
                    Gson gson = new GsonBuilder().create();
                    String jSon = resultArray.get(i).toString();

                    EventModel event = gson.fromJson(jSon, EventModel.class);

                    events.add(event);
                }
            } catch (JSONException exception) {
                exception.printStackTrace();
                // The return skips the delete and save below, which keeps the previously stored
                // events.
                if(eventsObserver != null) {
                    eventsObserver.handleResponse(400, null);
                }
                return;
            }
            EventDataSource eventDataSource = new EventDataSource();
            // Delete runs before create, so the table ends up holding exactly the list just
            // received.
            eventDataSource.deleteAllEvents();
            eventDataSource.createEvents(events);
            if(eventsObserver != null) {
                // The observer receives the same list instance that was just saved.
                eventsObserver.handleResponse(200, events);
            }
        } else {
            if(eventsObserver != null) {
                eventsObserver.handleResponse(400, null);
            }
        }
    }

    public void callService(int region) {
        UserDataSource.newInstance().getLoggedInUser();
        // For region 6 this loads BASE_URL + "/Events/Region/6".
        Builders.Any.B builder = (Builders.Any.B)Ion.with(UtilHelpers.context).load(UtilHelpers.BASE_URL +
                                    node + "/" + region);
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("token", UtilHelpers.getToken());

        builder.asString().withResponse().setCallback(this);
    }
}
