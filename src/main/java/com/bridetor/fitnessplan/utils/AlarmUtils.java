/*
 * Schedules and cancels the daily reminder broadcast to AlarmReceiver through AlarmManager. Both
 * methods build the same PendingIntent, so cancel matches what setAlarm armed and a new setAlarm
 * replaces the old one.
 */
package com.bridetor.fitnessplan.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class AlarmUtils {

    /** Arms the daily reminder at the next hour:minute, replacing any earlier one. */
    public static void setAlarm(Context context, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // A time not later than now moves to tomorrow: at 18:00 a reminder for 07:30 is set for
        // 07:30 the next day, and one for exactly 18:00 moves too.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // RTC_WAKEUP fires at wall-clock time and wakes the device, and INTERVAL_DAY repeats the
        // alarm every 24 hours.
        alarmManager(context).setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent(context));
    }

    public static void cancelAlarm(Context context) {
        alarmManager(context).cancel(pendingIntent(context));
    }

    private static AlarmManager alarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private static PendingIntent pendingIntent(Context context) {
        return PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
