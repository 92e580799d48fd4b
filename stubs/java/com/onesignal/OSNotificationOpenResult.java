// Stand-in for the OneSignal push SDK (not served here): OSNotificationOpenResult, what the
// notification-opened handler gets when the user taps a notification.
package com.onesignal;

public class OSNotificationOpenResult {

    public OSNotification notification;

    public OSNotificationOpenResult(OSNotification notification) {
        this.notification = notification;
    }
}
