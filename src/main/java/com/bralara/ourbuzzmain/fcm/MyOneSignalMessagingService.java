/*
 * Intercepts a OneSignal notification before display and shows its own instead, while holding a
 * two-minute partial wake lock. It reads category ids, a lister id and an ra-id from the payload's
 * additional data and builds NotificationModel entries from the ids. It opens NewsActivity for
 * ra-id "418", WebViewActivity for any other ra-id, or TownHomeActivity when there is none. The
 * intent carries the models and goes to NotificationUtils.
 */
package com.bralara.ourbuzzmain.fcm;

import android.content.Intent;
import android.os.PowerManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OSNotificationReceivedResult;
import com.bralara.ourbuzzmain.gcm.NotificationUtils;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.NotificationModel;
import com.bralara.ourbuzzmain.ui.NewsActivity;
import com.bralara.ourbuzzmain.ui.WebViewActivity;
import com.bralara.ourbuzzmain.ui.town.TownHomeActivity;

import java.util.ArrayList;
import java.util.Map;

public class MyOneSignalMessagingService extends NotificationExtenderService {
    NotificationUtils notificationUtils;
    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        PowerManager pm = (PowerManager) this.getSystemService(this.POWER_SERVICE);
        PowerManager.WakeLock wl = null;
        if (pm != null) {
            wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "");
            // The timeout frees the lock after two minutes if the release below is never reached.
            wl.acquire(120000);
        }

        OSNotificationPayload payload = receivedResult.payload;

        notificationModels = new ArrayList<>();
        Map<String, String> json = null;
        // These fields outlive a single call, so they are cleared for each notification.
        categories = listerID = raId = null;

        // A null additionalData makes toString throw inside this try, which also leaves the fields
        // null.
        try {
            Gson gson = new Gson();
            // Only a flat map of strings parses. Nested values throw, and the fields, cleared
            // above, then stay empty.
            json = gson.fromJson(payload.additionalData.toString(), new TypeToken<Map<String, String>>() {
            }.getType());
            if (json != null) {
                categories = json.get(CATEGORY_0_EXTRA_KEY);
                listerID = json.get(ListerID_EXTRA_KEY);
                raId = json.get(RA_ID_EXTRA_KEY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String[] cats = new String[]{};

        if (categories != null) {
            cats = categories.split(",");
        }

        if (categories != null) {
            cats = categories.split(",");
        }

        // Each category is trimmed and must parse as an integer. An entry that is not numeric is
        // skipped.
        for (String cat : cats) {
            try {
                notificationModels.add(new NotificationModel(Integer.parseInt(cat.trim()), UtilHelpers.TYPE_CATEGORY));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        int listerId_Int = -1;

        try {
            // parseInt throws NumberFormatException on null, so a missing ListerID keeps -1.
            listerId_Int = Integer.parseInt(listerID);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (listerId_Int != -1) {
            notificationModels.add(new NotificationModel(listerId_Int, UtilHelpers.TYPE_LISTER));
        }

        Intent pushNotification;
        String title = "";
        String message = "";

        if (raId != null) {
            // Unlike the FCM handler, no region id is read here, so NewsActivity gets only the
            // ra-id.
            if (raId.equalsIgnoreCase("418")) {
                pushNotification = new Intent(this, NewsActivity.class);
                pushNotification.putExtra("dataPassKey", raId);
            } else {
                pushNotification = new Intent(this, WebViewActivity.class);
                pushNotification.putExtra("dataPassKey", raId);
            }

            // Title and body come from the OneSignal payload, whichever screen is chosen.
            title = receivedResult.payload.title;
            message = receivedResult.payload.body;
        } else {

            title = receivedResult.payload.title;
            message = receivedResult.payload.body;
            pushNotification = new Intent(this, TownHomeActivity.class);
            // Title and message extras are added only when no lister id parsed.
            if (!(listerId_Int != -1)) {
                pushNotification.putExtra("title", title);
                pushNotification.putExtra("message", message);
            }
        }

        // NEW_TASK allows the start from this service; CLEAR_TASK makes the started activity the
        // root of a fresh task.
        pushNotification.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        pushNotification.putParcelableArrayListExtra(UtilHelpers.NOTIFICATION_EXTRA_KEY, notificationModels);

        notificationUtils = new NotificationUtils(this);
        // The current time in milliseconds, cut to 32 bits, gives a different value for each
        // millisecond.
        notificationUtils.showNotificationMessage((int) System.currentTimeMillis(), title, message, pushNotification);

        try {
            if (wl !=null) {
                wl.release();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Returning true tells OneSignal not to display its own notification, so only the one
        // shown above appears.
        return true;
    }



    ArrayList <NotificationModel> notificationModels ;

    String CATEGORY_0_EXTRA_KEY = "Category_0";
    String RA_ID_EXTRA_KEY = "ra-id";
    /**
     * These keys match the FCM handler's, and lookups in the map are exact and case-sensitive.
     */
    String ListerID_EXTRA_KEY = "ListerID";

    String categories ;
    String listerID ;
    String raId ;
}
