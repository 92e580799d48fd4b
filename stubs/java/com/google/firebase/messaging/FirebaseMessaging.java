// Stand-in for Google's Firebase Cloud Messaging library (not served here): FirebaseMessaging,
// the messaging entry point. It keeps the auto-init setting the app gives it; no network.
package com.google.firebase.messaging;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    /**
     * Starts false; the real default is true.
     */
    private boolean autoInitEnabled;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }
}
