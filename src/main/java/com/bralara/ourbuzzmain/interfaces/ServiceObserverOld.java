package com.bralara.ourbuzzmain.interfaces;

/**
 * Told whether a user service call succeeded.
 */
public interface ServiceObserverOld {

    /**
     * type says which call the success flag belongs to.
     */
    public void notifyObserver(boolean success, int type);

}
