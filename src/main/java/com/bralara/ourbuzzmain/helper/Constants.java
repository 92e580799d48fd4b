/*
 * Holds fixed strings shared across the app: web page URLs, two relative paths for adding events
 * and news, contact email addresses, and keys for passing data.
 */
package com.bralara.ourbuzzmain.helper;

@SuppressWarnings("CanBeFinal")
public class Constants {
    public static final String HOME_URL = "https://www.towninfo.example/";
    public static final String GENERAL_URL = "https://www.towninfo.example/downloads/company/general.aspx";
    public static final String PRIVACY_URL = "https://www.towninfo.example/company/app/privacy.aspx";
    public static final String FAQS_URL = "https://www.towninfo.example/company/app/faqs.aspx";
    public static final String TERMS_URL = "https://www.towninfo.example/company/app/terms.aspx";

    public static final String ADD_EVENT_URL = "/events/add/";
    public static final String ADD_NEWS_URL = "/news/add/";
    public static final String CONTACT_US_EMAIL = "enquiries@towninfo.example";
    public static final String ADD_EVENT_EMAIL = "enquiries@towninfo.example";


    /**
     * Each key's value equals its field name; the code that stores a value and the code that reads
     * it must use the same constant.
     */
    public static final String dataPassKey = "dataPassKey";
    public static final String extraDataPassKey = "extraDataPassKey";
    public static final String raIdPassKey = "raIdPassKey";
}
