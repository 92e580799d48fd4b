// Stand-in for the OneSignal push SDK (not served here): NotificationExtenderService, the
// Service an app extends to process a received notification itself. Here a notification is
// delivered by starting the service with an Intent carrying the extras "title", "body" and
// "additionalData" (JSON object text); no network.
package com.onesignal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NotificationExtenderService extends Service {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_BODY = "body";
    public static final String EXTRA_ADDITIONAL_DATA = "additionalData";

    /**
     * Returns true when the app has shown the notification itself.
     */
    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            JSONObject additionalData = new JSONObject();
            String data = intent.getStringExtra(EXTRA_ADDITIONAL_DATA);
            if (data != null) {
                try {
                    additionalData = new JSONObject(data);
                } catch (JSONException e) {
                    Log.w("NotificationExtender", "additionalData is not a JSON object", e);
                }
            }
            OSNotificationPayload payload = new OSNotificationPayload(intent.getStringExtra(EXTRA_TITLE),
                    intent.getStringExtra(EXTRA_BODY), additionalData);
            // The result is ignored here; in OneSignal, false lets the SDK show its own
            // notification.
            onNotificationProcessing(new OSNotificationReceivedResult(payload));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
