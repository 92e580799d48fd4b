// Stand-in for the OneSignal push SDK (not served here): OSNotificationReceivedResult, a received
// notification as NotificationExtenderService gets it.
package com.onesignal;

public class OSNotificationReceivedResult {

    public OSNotificationPayload payload;

    public OSNotificationReceivedResult(OSNotificationPayload payload) {
        this.payload = payload;
    }
}
