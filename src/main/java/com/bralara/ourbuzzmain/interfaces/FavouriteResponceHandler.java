package com.bralara.ourbuzzmain.interfaces;

/**
 * Told the outcome of adding or removing a favourite.
 */
public interface FavouriteResponceHandler {

    /**
     * The outcome arrives as text, not as a status code.
     */
    public void favouriteResponce(String response);

}
