package com.bralara.ourbuzzmain.models;

import java.util.List;

/**
 * Wraps a list of events; the list is stored as given, not copied.
 */
public class EventListModel {

    /**
     * Package-private with no getter, so only this package can read the list.
     */
    List<EventModel> eventModels;

    public EventListModel(List<EventModel> eventModels) {
        this.eventModels = eventModels;
    }
}
