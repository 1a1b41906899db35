/*
 * Exercises the settings screen hosted in a plain AppCompatActivity, checking that each control
 * stores its value and that a newly opened screen reads it back. open() builds a new activity and
 * fragment on each call, so a second call stands for leaving and returning to the screen. The
 * small helpers then read or click views of the latest screen only. Tests cover the sound and
 * timing switches, the daily reminder and its alarm, the rows a guest and a signed-in user see,
 * and the stored language that this screen and other screens apply.
 */
package com.bridetor.fitnessplan.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bridetor.fitnessplan.MyApplication;
import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.models.User;
import com.bridetor.fitnessplan.ui.activity.InfoActivity;
import com.bridetor.fitnessplan.ui.activity.MainActivity;
import com.bridetor.fitnessplan.utils.Utils;
import com.dorderix.supads.activity.AboutActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private AppCompatActivity activity;
    private View view;

    @Before
    public void freshViewModelFactory() {
        // lifecycle 2.2's AndroidViewModelFactory keeps the first test's Application in a static field.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
    }

    /**
     * Each call replaces activity and view, so helpers afterwards see only the newest screen.
     * commitNow makes requireView() valid right away.
     */
    private void open() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SettingsFragment fragment = new SettingsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        view = fragment.requireView();
    }

    /**
     * Works only for ids whose views are CompoundButtons; any other view makes the cast throw
     * ClassCastException.
     */
    private boolean checked(int id) {
        return ((CompoundButton) view.findViewById(id)).isChecked();
    }

    private String text(int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        view.findViewById(id).performClick();
    }

    @Test
    public void switchesAndTimeoutSurviveANewScreen() {
        open();
        // One click toggles each switch. The states expected after reopening are therefore the
        // reverse of the first screen's: sound, push and laps off, auto start on.
        for (int id : new int[]{R.id.switchSound, R.id.switchPush, R.id.switchLaps, R.id.switchAutoStart}) {
            click(id);
        }
        // The timeout row opens a dialog with a NumberPicker. Setting 30 and confirming must store
        // 30 and show it as "30 seconds".
        click(R.id.timeoutSettingBox);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.numberPicker)).setValue(30);
        dialog.findViewById(R.id.ld_btn_yes).performClick();

        // A second screen reloads from storage, so these checks prove the values were saved and
        // not only shown.
        open();
        assertFalse(checked(R.id.switchSound));
        assertFalse(checked(R.id.switchPush));
        assertFalse(checked(R.id.switchLaps));
        assertTrue(checked(R.id.switchAutoStart));
        assertEquals("30 seconds", text(R.id.timeoutSetting));
    }

    @Test
    public void reminderTimeIsStoredAndArmedAndHiddenWhenOff() {
        open();
        // The reminder starts at 08:00 when no time is stored.
        assertEquals("08:00", text(R.id.notificationTimeSetting));
        click(R.id.notificationTimeBox);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TimePicker picker = dialog.findViewById(R.id.timePicker);
        // setHour and setMinute set the picker directly; only the yes button hands the time to the
        // screen.
        picker.setHour(19);
        picker.setMinute(30);
        dialog.findViewById(R.id.ld_btn_yes).performClick();

        assertEquals("19:30", text(R.id.notificationTimeSetting));
        assertEquals(19, MyApplication.get(context).getHelper().getSettings().getNotificationHour());
        // Robolectric's ShadowAlarmManager exposes the next scheduled alarm. Read back in the
        // local time zone, its trigger time must fall at 19:30.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarms.getNextScheduledAlarm().getTriggerAtMs());
        assertEquals(19, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));

        // Clicking the notification row turns reminders off: the time row is hidden and the alarm
        // is cancelled. Both still hold on a reopened screen.
        click(R.id.notificationSettingBox);
        assertEquals(View.GONE, view.findViewById(R.id.notificationTimeBox).getVisibility());
        assertNull(alarms.getNextScheduledAlarm());
        open();
        assertFalse(checked(R.id.switchNotification));
        assertEquals(View.GONE, view.findViewById(R.id.notificationTimeBox).getVisibility());
    }

    @Test
    public void guestSeesNoAccountRowsAndMustSignInToRemoveAds() {
        // No user row is stored, so the screen opens in guest mode.
        open();
        assertEquals(View.GONE, view.findViewById(R.id.signOutBox).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.removeAccountBox).getVisibility());
        // Removing ads as a guest shows a message dialog asking to sign in.
        click(R.id.removeAdBox);
        assertEquals(context.getString(R.string.to_remove_ads_you_need_to_sign_in),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ld_message)).getText().toString());

        // The info and privacy rows each start an activity. getNextStartedActivity consumes the
        // intent, so each check reads only the intent from its own click.
        click(R.id.infoBox);
        assertEquals(InfoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(R.id.privacyBox);
        assertEquals(AboutActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInUserSeesAccountRowsRemoveAdsStaysUnpaidAndSignsOut() {
        // A user parsed from minimal JSON, holding only an id and a token, is enough for the
        // screen to show the signed-in rows.
        MyApplication.get(context).getHelper().dao(User.class)
                .create(new Gson().fromJson("{\"id\":1,\"token\":\"t\"}", User.class));
        open();
        assertEquals(View.VISIBLE, view.findViewById(R.id.signOutBox).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.removeAccountBox).getVisibility());
        // Idling the main looper lets anything the click posted run before checking that ads are
        // still not removed and the row is still shown.
        click(R.id.removeAdBox);
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(Utils.isAdRemoved(context));
        assertEquals(View.VISIBLE, view.findViewById(R.id.removeAdBox).getVisibility());

        // Sign out asks for confirmation. After yes, the stored user is gone and MainActivity
        // starts in a new task.
        click(R.id.signOutBox);
        ShadowDialog.getLatestDialog().findViewById(R.id.ld_btn_yes).performClick();
        assertNull(MyApplication.get(context).getHelper().getUser());
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void languageDialogShowsStoredLanguageWhichScreensApply() {
        // commit() writes synchronously, so the screen opened next reads "zh".
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("language", "zh").commit();
        open();
        click(R.id.languageBox);
        Spinner spinner = ShadowDialog.getLatestDialog().findViewById(R.id.spinner);
        // With "zh" stored, the dialog's spinner selects its second entry, position 1.
        assertEquals(1, spinner.getSelectedItemPosition());

        // InfoActivity's resources use the stored language too, as the first locale of its
        // configuration shows.
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        assertEquals("zh", info.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // the training tab, its catalog names and the settings tab speak the chosen language
        for (String[] shown : new String[][] {{"zh", "全身", "每日提醒"}, {"en", "Full body", "Daily reminder"}}) {
            // For each language, the training tab's first row and the settings tab's reminder
            // label must show that pair's expected text.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("language", shown[0]).commit();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals(shown[1], ((TextView) ((ViewGroup) main.findViewById(R.id.trainings)).getChildAt(0)).getText().toString());
            // Clicking the settings action swaps in the settings tab. Idling the looper lets that
            // fragment transaction finish before its views are read.
            main.findViewById(R.id.action_settings).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(shown[2], ((TextView) ((ViewGroup) main.findViewById(R.id.notificationSettingBox)).getChildAt(0)).getText().toString());
        }
    }
}
