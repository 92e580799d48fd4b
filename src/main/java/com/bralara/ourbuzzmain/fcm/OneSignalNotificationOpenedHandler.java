/*
 * Handles a tap on a push notification by reading its additional data as a flat string-to-string
 * map, turning the category and lister ids in it into NotificationModel entries, and choosing
 * which activity to open. The "ra-id" key chooses among a news screen, a web view and the town
 * home screen. When "regionid" is present, it is matched against the region of the locally stored
 * "News Hub" entry. The four parsed fields are reset at the start of each tap, so values from an
 * earlier notification never carry into the next one. Each branch sets an intent, which is
 * launched in a fresh task carrying the model list.
 */
package com.bralara.ourbuzzmain.fcm;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;
import com.bralara.ourbuzzmain.database.RegionAboutDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.NotificationModel;
import com.bralara.ourbuzzmain.models.RegionAboutModel;
import com.bralara.ourbuzzmain.ui.NewsActivity;
import com.bralara.ourbuzzmain.ui.WebViewActivity;
import com.bralara.ourbuzzmain.ui.town.TownHomeActivity;

import java.util.ArrayList;
import java.util.Map;

public class OneSignalNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

    /**
     * Used both to build the intents and to start the chosen activity.
     */
    private Context context;
    /**
     * These four fields are cleared at the start of each tap and then filled from the key map
     * when it parses.
     */
    private String categories;
    private String listerID;
    private String raId = null;
    private String regionid = null;

    public OneSignalNotificationOpenedHandler(Context context) {
        this.context = context;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {

        OSNotification notification = result.notification;
        OSNotificationPayload payload = notification.payload;
        Intent intent = null;
        ArrayList<NotificationModel> notificationModels = new ArrayList<>();
        Map<String, String> map = null;
        categories = null;
        listerID = null;
        raId = null;
        regionid = null;

        try {
            Gson gson = new Gson();
            // If additionalData is null, or holds a value Gson cannot read as a string (such as a
            // nested object), the call throws. The catch below absorbs it, all four fields stay
            // null, and the tap falls through to the town home screen.
            map = gson.fromJson(payload.additionalData.toString(), new TypeToken<Map<String, String>>() {
            }.getType());

            if(map != null) {
                categories = map.get("Category_0");
                listerID = map.get("ListerID");
                raId = map.get("ra-id");
                regionid = map.get("regionid");
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // With "Category_0" set to "3, 7" the split gives "3" and " 7", and the loop trims them
        // into two category models. Without the key the array stays empty and no category model is
        // added.
        String[] ids = {};

        if(categories != null)
            ids = categories.split(",");

        if(categories != null)
            ids = categories.split(",");

        for(String id: ids){
            // Each comma-separated category is trimmed and must be a plain integer. An entry that
            // is not numeric is skipped.
            try {
                notificationModels.add(new NotificationModel(Integer.parseInt(id.trim()), UtilHelpers.TYPE_CATEGORY));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // -1 means no lister. A missing "ListerID" passes null to parseInt, which throws
        // NumberFormatException, so lid stays -1. A real id of -1 would also be left out.
        int lid = -1;
        try { lid = Integer.parseInt(listerID);}
        catch (NumberFormatException e){e.printStackTrace();}

        if (lid != -1)
            notificationModels.add(new NotificationModel(lid, UtilHelpers.TYPE_LISTER));

        // Without "ra-id" the tap opens the town home screen with only the notification's title
        // and body. With it, the target depends on the News Hub entry.
        if (raId != null) {

            RegionAboutDataSource regionAboutDataSource = new RegionAboutDataSource();
            // Looked up by this literal title. The result is null when no such entry is stored,
            // and each comparison below checks for that first.
            RegionAboutModel regionAboutModelNewsHub = regionAboutDataSource.getRegionAboutAllByTitle("News Hub");

            if (regionid != null) {
                // regionid is parsed with Integer.valueOf and compared by equals, so "12" matches
                // only when the stored region id equals 12. A mismatch or a missing News Hub entry
                // sends the user to the town home screen with both ids plus the title and body.
                if (regionAboutModelNewsHub != null && regionAboutModelNewsHub.getRegionID().equals(Integer.valueOf(regionid))) {
                    // Within the News Hub's region, an raId equal to News Hub's own id opens the
                    // news screen, and any other raId goes to the web view.
                    if (Integer.parseInt(raId) == regionAboutModelNewsHub.getID()) {
                        intent = new Intent(context, NewsActivity.class);
                        intent.putExtra("dataPassKey", raId);
                    } else {
                        intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("dataPassKey", raId);
                    }
                } else {
                    String title = notification.payload.title;
                    String message = notification.payload.body;
                    intent = new Intent(context, TownHomeActivity.class);
                    intent.putExtra("dataPassKey", raId);
                    intent.putExtra("extraDataPassKey", regionid);
                    intent.putExtra("title", title);
                    intent.putExtra("message", message);
                }
            } else {
                // With no region in the payload, the region check is skipped and only the id
                // comparison decides. A missing News Hub entry always leads to the web view.
                if (regionAboutModelNewsHub != null && Integer.parseInt(raId) == regionAboutModelNewsHub.getID()) {
                    intent = new Intent(context, NewsActivity.class);
                    intent.putExtra("dataPassKey", raId);
                } else {
                    intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("dataPassKey", raId);
                }
            }
        } else {
            String title = notification.payload.title;
            String message = notification.payload.body;
            intent = new Intent(context, TownHomeActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("message", message);
        }

        // NEW_TASK is required when the context is not an Activity. Together with CLEAR_TASK it
        // empties the existing task, so the chosen screen becomes its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The model list is attached on every path, even when it is empty.
        intent.putParcelableArrayListExtra(UtilHelpers.NOTIFICATION_EXTRA_KEY, notificationModels);
        context.startActivity(intent);
    }
}
