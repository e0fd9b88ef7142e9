/*
 * On each broadcast it makes sure the reminder channel exists, then posts one notification that
 * starts SplashScreenActivity when tapped. The notification id is fixed, so a later alarm replaces
 * the earlier notification instead of adding a second one.
 */
package com.telbetro.mockro.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.telbetro.mockro.R;
import com.telbetro.mockro.activities.SplashScreenActivity;

import text.lookup.table.StringLookup;

/**
 * Fired by the daily alarm: posts the reminder notification, which opens the app when tapped.
 * The reminder's title and text are hidden strings.
 */
public class AlarmReceiver extends BroadcastReceiver {

    public static final String CHANNEL_ID = "daily_reminder";
    public static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O on. Creating a channel that already
        // exists does not reset the user's settings for it, so this can run on every alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.reminder_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent open = new Intent(context, SplashScreenActivity.class);
        // NEW_TASK is needed because a receiver has no activity task to start into; CLEAR_TOP
        // brings an existing splash instance forward and removes the screens above it.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, open, 0);

        // setAutoCancel removes the notification once it is tapped, and the channel id passed here
        // is ignored below Android O.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.vector_notification_icon)
                .setContentTitle(StringLookup.get(5555))
                .setContentText(StringLookup.get(5556))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // Posting again with NOTIFICATION_ID updates the notification already shown under that id.
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
