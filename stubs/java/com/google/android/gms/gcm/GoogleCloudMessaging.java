// Stand-in for Google Play services' GCM library (not served here): GoogleCloudMessaging, used
// only for the scope name passed to InstanceID.getToken.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {

    /**
     * Only this constant; the real class also has getInstance and send.
     */
    public static final String INSTANCE_ID_SCOPE = "GCM";
}
