// Stand-in for Google Play services' location library (not served here): LocationServices, the
// entry point to the location clients the app uses.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    private LocationServices() {
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
