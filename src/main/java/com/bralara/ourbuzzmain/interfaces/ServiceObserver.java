package com.bralara.ourbuzzmain.interfaces;

/**
 * Told when a service call has finished, by tag and status code.
 */
public interface ServiceObserver {

    /**
     * The tag lets one observer tell apart several calls it is waiting on.
     */
    public void onHandleResponse(String tag, int statusCode);

}
