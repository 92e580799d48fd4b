package com.bralara.ourbuzzmain.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Push data of a web notification: the region-about row's title and url, stored again as JSON
 * under "URL_WEB_NOTIFICATION" and read back by WebViewActivity.
 */
public class UrlNotificationModel {

    /**
     * Gson matches these JSON keys exactly, so the capitalised "Title" and "URL" must stay as they
     * are stored.
     */
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("URL")
    @Expose
    private String uRL;

    public String getTitle() {
        return title;
    }

    public String getURL() {
        return uRL;
    }

}
