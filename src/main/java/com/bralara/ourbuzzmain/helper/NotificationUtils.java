/*
 * Shows a push message either as a system notification or by opening the target screen directly,
 * depending on isAppIsInBackground. A null or empty message is dropped. isAppIsInBackground
 * returns true for every context, so the notification path is the one taken. A new notification
 * replaces the previous one because the ID is fixed.
 */
package com.bralara.ourbuzzmain.helper;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.bralara.ourbuzzmain.R;

public class NotificationUtils {

    private String TAG = NotificationUtils.class.getSimpleName();

    /**
     * Needed by showNotificationMessage. The constructor with no arguments leaves it null.
     */
    private Context mContext;

    public NotificationUtils() {
    }

    public NotificationUtils(Context mContext) {
        this.mContext = mContext;
    }

    public void showNotificationMessage(final String title, final String message, Intent intent) {

        // TextUtils.isEmpty treats null and "" the same, so neither shows anything.
        if (TextUtils.isEmpty(message))
            return;


        if (isAppIsInBackground(mContext)) {
            // app is in background, show the notification in notification tray
            PendingIntent resultPendingIntent =
                    PendingIntent.getActivity(
                            mContext,
                            0 /* Request code */, intent,
                            PendingIntent.FLAG_CANCEL_CURRENT);

            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();


            // The second setStyle call replaces the inbox style, so the message appears as
            // expandable big text.
            Notification notification = new NotificationCompat.Builder(mContext)
                    .setSmallIcon(R.drawable.ic_stat_ob)
                    .setTicker(title)
                    .setWhen(0)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setStyle(inboxStyle)
                    .setContentIntent(resultPendingIntent)

                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_stat_ob))
                    .setSmallIcon(R.drawable.ic_stat_ob)
                    .setContentText(message)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .build();

            NotificationManager notificationManager =
                    (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

            // A fixed ID of 2000 means each new notification replaces the last one still shown.
            notificationManager.notify(2000, notification);
        } else {
            // app is in foreground, open the target screen directly
            intent.putExtra("title", title);
            intent.putExtra("message", message);
            // FLAG_ACTIVITY_NEW_TASK lets the screen start from a context that is not an activity.
            // SINGLE_TOP reuses that screen if it is already on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            mContext.startActivity(intent);
        }
    }

    /**
     * Returns true for any context, including null.
     */
    public static boolean isAppIsInBackground(Context context) {
        return true;
    }


}
