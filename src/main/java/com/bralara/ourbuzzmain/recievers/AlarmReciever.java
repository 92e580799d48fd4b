/*
 * Schedules itself as a repeating broadcast through AlarmManager. On each delivery it takes a
 * partial wake lock and releases it at once. SetAlarm and CancelAlarm build the same Intent and
 * PendingIntent, so the cancel matches the scheduled alarm.
 */
package com.bralara.ourbuzzmain.recievers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public class AlarmReciever extends BroadcastReceiver {

    /**
     * 1000*60*60*6 = 21,600,000 ms. The product is computed in int but stays well under
     * Integer.MAX_VALUE before widening to long.
     */
    private static final long TIME_FOR_REPETATION = 1000*60*60*6; //6hrs

    @Override
    public void onReceive(Context context, Intent intent)
    {

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "");
        wl.acquire();
        wl.release();
    }

    public void  SetAlarm(Context context)
    {
        AlarmManager am=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, AlarmReciever.class);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
        // RTC_WAKEUP with a start time of now makes the first broadcast fire at once, then every
        // six hours, waking the device if it is asleep.
        am.setRepeating(AlarmManager.RTC_WAKEUP,System.currentTimeMillis(), TIME_FOR_REPETATION, pi);
    }

    public void CancelAlarm(Context context)
    {
        Intent intent = new Intent(context, AlarmReciever.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }
}
