// Stand-in for the OneSignal push SDK (not served here): OSNotificationPayload, the title, body
// and additional data of one push notification.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {

    public String title;
    public String body;
    public JSONObject additionalData;

    public OSNotificationPayload(String title, String body, JSONObject additionalData) {
        this.title = title;
        this.body = body;
        this.additionalData = additionalData;
    }
}
