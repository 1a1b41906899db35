/*
 * Handles the broadcast that AlarmUtils schedules. It ensures the reminder channel exists on
 * Android 8 and later, then posts a notification whose tap launches MainActivity with IS_ALARM set
 * to true. Posting under MainActivity's notification id means a new reminder replaces the previous
 * one rather than stacking.
 */
package com.bridetor.fitnessplan.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.ui.activity.MainActivity;

/** Posts the daily workout reminder; tapping it opens MainActivity as an alarm launch. */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * The same id names the channel and is passed to the builder, so the notification lands in
     * this channel.
     */
    private static final String CHANNEL_ID = "reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26, and creating one whose id already exists does not add a
        // second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(context, MainActivity.class).putExtra("IS_ALARM", true);
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent, and newer Android
        // versions require a mutability flag such as FLAG_IMMUTABLE.
        PendingIntent content = PendingIntent.getActivity(context, 0, open,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        manager.notify(MainActivity.NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(content)
                .setAutoCancel(true)
                .build());
    }
}
