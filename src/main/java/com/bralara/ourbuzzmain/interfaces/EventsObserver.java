package com.bralara.ourbuzzmain.interfaces;

import com.bralara.ourbuzzmain.models.EventModel;

import java.util.List;

/**
 * Receives the events of a region.
 */
public interface EventsObserver {

    /**
     * The status code of the call that produced the list comes first.
     */
    public void handleResponse(int statusCode, List<EventModel> eventModelList);

}
