// Stand-in for Google Play services' location library (not served here): SettingsClient, which
// checks the device's location settings against location requests. It answers from Android's own
// LocationManager: a high-accuracy request needs the GPS provider on, any other request GPS or
// network. When they are off, the failure is a ResolvableApiException whose resolution opens the
// system location settings.
package com.google.android.gms.location;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;

public class SettingsClient {

    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        // The task is already complete when this returns; the real client checks in the
        // background.
        Task<LocationSettingsResponse> task = new Task<>();
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            task.setException(new Exception("Location is not available on this device"));
            return task;
        }
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        boolean satisfied = true;
        for (LocationRequest locationRequest : request.getLocationRequests()) {
            if (locationRequest.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY) {
                satisfied &= gps;
            } else {
                satisfied &= gps || network;
            }
        }

        if (satisfied) {
            task.setResult(new LocationSettingsResponse());
        } else {
            task.setException(new ResolvableApiException("Location settings are not satisfied",
                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
        }
        return task;
    }
}
