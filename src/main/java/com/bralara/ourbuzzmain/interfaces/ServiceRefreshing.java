package com.bralara.ourbuzzmain.interfaces;

/**
 * Told when a service has refreshed its data.
 */
public interface ServiceRefreshing {

    /**
     * No arguments; the receiver reloads whatever it needs.
     */
    public void refreshed();

}
