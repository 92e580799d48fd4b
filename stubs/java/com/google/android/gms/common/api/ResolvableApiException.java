// Stand-in for Google Play services' base library (not served here): ResolvableApiException, a
// failed call that the user can fix on a system screen. startResolutionForResult opens that
// screen for a result, like the real dialog, so onActivityResult gets the request code back.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

/**
 * The real class extends ApiException; this one only Exception.
 */
public class ResolvableApiException extends Exception {

    private final Intent resolution;

    public ResolvableApiException(String message, Intent resolution) {
        super(message);
        this.resolution = resolution;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        try {
            activity.startActivityForResult(resolution, requestCode);
        } catch (RuntimeException e) {
            throw new IntentSender.SendIntentException(e);
        }
    }
}
