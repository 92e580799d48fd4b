// Stand-in for Google's Firebase core library (not served here): FirebaseApp, the app-wide
// Firebase handle that OurBuzzApplication initialises at start. No network.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp instance;

    private FirebaseApp() {
    }

    /**
     * Creates the default app once; later calls return the same one.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }
}
