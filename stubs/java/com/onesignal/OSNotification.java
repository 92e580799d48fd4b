// Stand-in for the OneSignal push SDK (not served here): OSNotification, a shown notification
// with its payload.
package com.onesignal;

public class OSNotification {

    public OSNotificationPayload payload;

    public OSNotification(OSNotificationPayload payload) {
        this.payload = payload;
    }
}
