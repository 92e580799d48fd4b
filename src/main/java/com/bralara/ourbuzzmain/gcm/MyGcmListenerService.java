/*
 * Turns each incoming GCM push message into a system notification. onMessageReceived holds a
 * partial wake lock while it reads the "title" and "body" strings from the message bundle and
 * hands them, with an intent for TownHomeActivity, to NotificationUtils, which builds and posts
 * the notification. sendNotification takes a separate path: it builds its own notification that
 * opens SplashActivity and always posts it under id 0.
 */
package com.bralara.ourbuzzmain.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;
import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.models.NotificationModel;
import com.bralara.ourbuzzmain.ui.SplashActivity;
import com.bralara.ourbuzzmain.ui.town.TownHomeActivity;

import java.util.ArrayList;

public class MyGcmListenerService extends GcmListenerService {

    String CATEGORY_0_RegionID_EXTRA_KEY = "Category_0_RegionID";
    String CATEGORY_1_RegionID_EXTRA_KEY = "Category_1_RegionID";
    String CATEGORY_0_EXTRA_KEY = "Category_0";
    String CATEGORY_1_EXTRA_KEY = "Category_1";
    String ListerID_EXTRA_KEY = "ListerID";
    String DealID_EXTRA_KEY = "DealID";
    String EventID_EXTRA_KEY = "EventID";
    String PostID_EXTRA_KEY = "PostID";

    String categories;
    String listerID;
    ArrayList<NotificationModel> notificationModels;
    NotificationUtils notificationUtils;

    @Override
    public void onMessageReceived(String from, Bundle data) {
        // A partial wake lock keeps the CPU running, though not the screen, from here until the
        // release at the end of the method, so the work is not cut short if the device sleeps.
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "");

        wl.acquire();

        notificationModels = new ArrayList<>();

        Log.d("TAG", data.toString());

        String title = data.getString("title");
        String message = data.getString("body");

        Intent intent1 = new Intent(this, TownHomeActivity.class);
        // With CLEAR_TOP, if TownHomeActivity is already in the task, the activities above it are
        // closed and it is reused instead of a new copy being stacked.
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        /* Creates an instance of NotificationUtils*/
        notificationUtils = new NotificationUtils(this);
        // Nothing is posted when the body is null or empty. Otherwise the notification gets an id
        // from the current time, so it does not replace earlier ones.
        notificationUtils.showNotificationMessage(title, message, intent1);

        wl.release();
    }

    /**
     * FLAG_ONE_SHOT lets the tap intent fire only once, and the fixed id 0 below means each call
     * replaces the previous notification from this method.
     */
    private void sendNotification(String title, String message) {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_stat_ob))
                .setSmallIcon(R.drawable.ic_stat_ob)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        notificationManager.notify(0, notificationBuilder.build());
    }
}
