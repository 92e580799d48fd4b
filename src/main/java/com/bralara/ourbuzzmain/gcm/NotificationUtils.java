/*
 * Builds and posts high-importance notifications whose tap opens an intent supplied by the caller.
 * Both overloads follow the same steps: return early on an empty message, wrap the intent in a
 * PendingIntent, build a notification on the channel named by
 * R.string.default_notification_channel_id, create that channel on API 26 and up, then post it.
 * They differ in identity: the first uses an id chosen by the caller for both the request code and
 * the notification, and the second derives both from the current time.
 */
package com.bralara.ourbuzzmain.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.bralara.ourbuzzmain.R;

public class NotificationUtils {

    private String TAG = NotificationUtils.class.getSimpleName();

    /**
     * Set only by the one-argument constructor; the no-argument constructor leaves it null, and
     * both posting methods read resources and system services through it.
     */
    private Context mContext;

    public NotificationUtils() {
    }

    public NotificationUtils(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Reusing a notificationId updates the notification already shown under that id.
     * FLAG_UPDATE_CURRENT puts the new intent's extras into any pending intent already registered
     * with the same request code.
     */
    public void showNotificationMessage(int notificationId, String title, String message, Intent intent) {
        if (TextUtils.isEmpty(message))
            return;

        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        mContext,
                        notificationId,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

        Notification notification;


        // The builder keeps only the last style set, so the BigTextStyle added further down
        // replaces the empty InboxStyle and shows the full message when expanded.
        notification = new NotificationCompat.Builder(mContext, mContext.getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.drawable.ic_stat_ob)
                .setTicker(title)
                .setWhen(0)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setStyle(inboxStyle)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_stat_ob))
                .setSmallIcon(R.drawable.ic_stat_ob)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(resultPendingIntent)
                .build();

        NotificationManager notificationManager =
                (NotificationManager) mContext.
                        getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // From API 26 a notification on a channel that does not exist is not shown, so the
            // channel is created here before each post. Creating one again with the same id does
            // not add a second channel.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel channel = new NotificationChannel(mContext.getString(R.string.default_notification_channel_id),
                        mContext.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);

                notificationManager.createNotificationChannel(channel);
            }

            notificationManager.notify(notificationId, notification);
        }
    }


    /**
     * Casting the current time in milliseconds to int keeps only its low 32 bits, which can be
     * negative. Posts made a millisecond or more apart get different ids and appear side by side
     * instead of replacing each other.
     */
    public void showNotificationMessage(String title, String message, Intent intent) {
        if (TextUtils.isEmpty(message))
            return;

        // FLAG_ONE_SHOT allows this pending intent to be sent only once.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        mContext,
                        (int) System.currentTimeMillis(),
                        intent,
                        PendingIntent.FLAG_ONE_SHOT
                );

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

        Notification notification;


        notification = new NotificationCompat.Builder(mContext, mContext.getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.drawable.ic_stat_ob)
                .setTicker(title)
                .setWhen(0)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setStyle(inboxStyle)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_stat_ob))
                .setSmallIcon(R.drawable.ic_stat_ob)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(resultPendingIntent)
                .build();

        NotificationManager notificationManager =
                (NotificationManager) mContext.
                        getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel channel = new NotificationChannel(mContext.getString(R.string.default_notification_channel_id),
                        mContext.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);

                notificationManager.createNotificationChannel(channel);
            }

            // The time is read again here, so this notification id can differ from the request
            // code used above.
            notificationManager.notify((int) System.currentTimeMillis(), notification);
        }
    }

}
