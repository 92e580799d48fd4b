/*
 * Holds one search string, fixed at construction.
 */
package com.bralara.ourbuzzmain.helper;

public class RequestJson {

    final String SearchFor;
    public RequestJson(String searchFor) {
        this.SearchFor = searchFor;
    }
}
