package com.bralara.ourbuzzmain.helper;

/**
 * Callback for updating notifications
 */
public interface UpdatenotificationCallBack {

    /**
     * Called with no arguments, so the implementer must find whatever notification state it needs
     * on its own.
     */
    public void updateNotification();

}
