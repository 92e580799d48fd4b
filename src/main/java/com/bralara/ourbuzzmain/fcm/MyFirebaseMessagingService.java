/*
 * Handles an incoming FCM message while holding a two-minute partial wake lock. It reads category
 * ids, a lister id, an ra-id and a region id from a JSON map nested in the "custom" data entry,
 * and turns the ids into NotificationModel entries. The ra-id picks the screen to open:
 * NewsActivity for "418", WebViewActivity for any other value, and TownHomeActivity when the ra-id
 * is absent. The intent carries the models and goes to NotificationUtils to be shown, and then the
 * lock is released.
 */
package com.bralara.ourbuzzmain.fcm;

import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bralara.ourbuzzmain.gcm.NotificationUtils;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.NotificationModel;
import com.bralara.ourbuzzmain.ui.NewsActivity;
import com.bralara.ourbuzzmain.ui.WebViewActivity;
import com.bralara.ourbuzzmain.ui.town.TownHomeActivity;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    String TAG ="FCM service";
    NotificationUtils notificationUtils;

    @Override
    public void onNewToken(String token) {
        // The new token is only logged; nothing here stores or sends it.
        Log.d(TAG, "Refreshed token received");
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        PowerManager pm = (PowerManager) this.getSystemService(this.POWER_SERVICE);
        PowerManager.WakeLock wl = null;
        if (pm != null) {
            wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "");
            // The 120000 ms timeout frees the lock after two minutes, even if the release below is
            // never reached.
            wl.acquire(120000);
        }

        notificationModels = new ArrayList<>();
        Map<String, String> json = null;

        // Expects "custom" to hold JSON whose "a" member is itself a JSON map of strings; a
        // missing entry or any parse failure is caught and leaves json null.
        String payload = remoteMessage.getData().get("custom");
        try {
            String newPayload = new JSONObject(payload).getString("a");
            Gson gson = new Gson();
            json = gson.fromJson(newPayload, new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Values from earlier messages are cleared, so a payload that cannot be parsed sets none
        categories = listerID = raId = regionID = null;
        if (json != null) {
            categories = json.get(CATEGORY_0_EXTRA_KEY);
            listerID = json.get(ListerID_EXTRA_KEY);
            raId = json.get(RA_ID_EXTRA_KEY);
            regionID = json.get(REGION_ID_EXTRA_KEY);
        }

        String[] cats = new String[]{};

        if (categories != null) {
            cats = categories.split(",");
        }

        if (categories != null) {
            cats = categories.split(",");
        }

        // Each comma-separated category is trimmed and must be a plain integer. An entry that is
        // not numeric is skipped.
        for (String cat : cats) {
            try {
                notificationModels.add(new NotificationModel(Integer.parseInt(cat.trim()), UtilHelpers.TYPE_CATEGORY));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        int listerId_Int = -1;

        // Integer.parseInt also throws NumberFormatException for null, so a missing or non-numeric
        // ListerID keeps -1 and adds no lister model.
        try {
            listerId_Int = Integer.parseInt(listerID);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (listerId_Int != -1) {
            notificationModels.add(new NotificationModel(listerId_Int, UtilHelpers.TYPE_LISTER));
        }

        Intent pushNotification = null;
        String title = "";
        String message = "";

        if (raId != null) {
            // An ra-id of "418" opens NewsActivity and passes the region id as a second extra only
            // when one was sent; any other ra-id goes to WebViewActivity.
            if (raId.equalsIgnoreCase("418")) {
                if (regionID != null) {
                    pushNotification = new Intent(this, NewsActivity.class);
                    pushNotification.putExtra("dataPassKey", raId);
                    pushNotification.putExtra("dataPassKey2", regionID);
                } else {
                    pushNotification = new Intent(this, NewsActivity.class);
                    pushNotification.putExtra("dataPassKey", raId);
                }
            } else {
                pushNotification = new Intent(this, WebViewActivity.class);
                pushNotification.putExtra("dataPassKey", raId);
            }

            // Messages with an ra-id take their title and body from the data map, not from the
            // notification block.
            title = remoteMessage.getData().get("title");
            message = remoteMessage.getData().get("body");

        } else {
            if (remoteMessage .getNotification() != null) {
                title = remoteMessage .getNotification().getTitle();
                message = remoteMessage .getNotification().getBody();
                pushNotification = new Intent(this, TownHomeActivity.class);
                // Extras are added only when no lister id parsed, and this branch passes the
                // message alone, without the title.
                if (!(listerId_Int != -1)) {
                    pushNotification.putExtra("message", message);
                }
            }else {
                title = remoteMessage.getData().get("title");
                message = remoteMessage.getData().get("body");
                pushNotification = new Intent(this, TownHomeActivity.class);
                if (!(listerId_Int != -1)) {
                    pushNotification.putExtra("title", title);
                    pushNotification.putExtra("message", message);
                }
            }
        }

        // NEW_TASK lets the intent start an activity from a service; with CLEAR_TASK the started
        // activity becomes the root of a fresh task.
        pushNotification.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Attaches the category and lister models under NOTIFICATION_EXTRA_KEY; the list is empty
        // when the payload carried neither.
        pushNotification.putParcelableArrayListExtra(UtilHelpers.NOTIFICATION_EXTRA_KEY, notificationModels);

        notificationUtils = new NotificationUtils(this);
        // The first argument is the current time in milliseconds cut to its low 32 bits, so
        // messages handled in different milliseconds pass different values.
        notificationUtils.showNotificationMessage((int) System.currentTimeMillis(), title, message, pushNotification);

        try {
            // A release that fails, for instance because the timeout has already freed the lock,
            // is caught and logged.
            if (wl !=null) {
                wl.release();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * These are instance fields, not locals; the payload values are cleared for each message
     * before they are read from it.
     */
    ArrayList <NotificationModel> notificationModels ;
    String CATEGORY_0_RegionID_EXTRA_KEY = "Category_0_RegionID";
    String CATEGORY_1_RegionID_EXTRA_KEY = "Category_1_RegionID";
    String CATEGORY_0_EXTRA_KEY = "Category_0";
    String CATEGORY_1_EXTRA_KEY = "Category_1";
    /**
     * These keys are matched exactly against the payload map, so case and punctuation must agree
     * with the sender.
     */
    String RA_ID_EXTRA_KEY = "ra-id";
    String REGION_ID_EXTRA_KEY = "regionid";
    String ListerID_EXTRA_KEY = "ListerID";
    String DealID_EXTRA_KEY = "DealID";
    String EventID_EXTRA_KEY = "EventID";
    String PostID_EXTRA_KEY = "PostID";

    String categories ;
    String listerID ;
    String raId ;
    String regionID ;
}
