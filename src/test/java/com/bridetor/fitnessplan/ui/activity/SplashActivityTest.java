/*
 * Checks SplashActivity's routing and the daily reminder it schedules. The first launch goes to
 * IntroActivity and arms a repeating alarm, and a second launch in the same test goes to
 * MainActivity. It also calls AlarmReceiver directly and checks that its notification opens
 * MainActivity with the IS_ALARM extra set.
 */
package com.bridetor.fitnessplan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;


import com.bridetor.fitnessplan.utils.AlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Each call builds a new splash and returns the class name of the activity it started. Calling
     * it twice in one test shows the effect of state stored by the first launch.
     */
    private String start() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstLaunchShowsIntroAndArmsReminderThenMain() {
        assertEquals(IntroActivity.class.getName(), start());

        AlarmManager alarmManager = (AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE);
        // The alarm must be an RTC_WAKEUP alarm that repeats every day at 8:00 in the default time
        // zone. Its PendingIntent must target AlarmReceiver.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation)
                .getSavedIntent().getComponent().getClassName());

        // A second launch no longer counts as the first, so it goes to MainActivity.
        assertEquals(MainActivity.class.getName(), start());
    }

    @Test
    public void alarmPostsReminderOpeningMain() {
        Context context = RuntimeEnvironment.getApplication();
        // A null intent is passed, so the receiver is expected to work without reading it.
        new AlarmReceiver().onReceive(context, null);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the same NOTIFICATION_ID that MainActivity clears when
        // launched from the alarm.
        Intent open = shadowOf(shadowOf(manager).getNotification(MainActivity.NOTIFICATION_ID).contentIntent)
                .getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("IS_ALARM", false));
    }
}
