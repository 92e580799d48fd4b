// Stand-in for Google Play services' location library (not served here):
// LocationSettingsResponse, the answer of a location settings check that passed.
package com.google.android.gms.location;

public class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
