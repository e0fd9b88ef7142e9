/*
 * Re-creates the daily reminder after boot: it computes the next 18:01:05 and registers a
 * broadcast to AlarmReceiver that repeats every INTERVAL_DAY.
 */
package com.telbetro.mockro.notifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * After boot, sets the daily reminder alarm again (alarms do not survive a restart): every day at
 * 18:01:05, to AlarmReceiver, as ModeSelectActivity sets it.
 */
public class DeviceBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 18);
        calendar.set(Calendar.MINUTE, 1);
        calendar.set(Calendar.SECOND, 5);
        // If today's time has already passed, the first run moves to tomorrow. At 19:00 the alarm
        // starts tomorrow at 18:01:05; at 17:00 it starts today. Milliseconds keep their current
        // value.
        if (calendar.before(Calendar.getInstance())) {
            calendar.add(Calendar.DATE, 1);
        }

        // RTC_WAKEUP fires at wall-clock time and wakes the device. Setting an alarm with an equal
        // PendingIntent replaces the earlier one.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
