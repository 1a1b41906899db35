/*
 * Runs MainActivity under Robolectric through its tab bar, a failing view-model factory, the
 * achievements adapter, the food diary, the rating prompt and a launch from the reminder alarm.
 * Each check looks at views, started intents, dialogs, notifications or database rows. start runs
 * the full activity lifecycle and then drains the main looper, and click does the same after a
 * tap, so any posted work has settled before an assertion reads state. Rows are written and read
 * through the application's shared DatabaseHelper. The MISC launch counters are static, so
 * tearDown resets them after every test.
 */
package com.bridetor.fitnessplan.ui.activity;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetor.fitnessplan.MyApplication;
import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.api.BackEnd;
import com.bridetor.fitnessplan.database.DatabaseHelper;
import com.bridetor.fitnessplan.models.Achievement;
import com.bridetor.fitnessplan.models.History;
import com.bridetor.fitnessplan.models.Level;
import com.bridetor.fitnessplan.models.Transaction;
import com.bridetor.fitnessplan.models.User;
import com.bridetor.fitnessplan.ui.adapter.AchievementsAdapter;
import com.bridetor.fitnessplan.ui.fragment.AchievementsFragment;
import com.bridetor.fitnessplan.ui.fragment.FoodFragment;
import com.bridetor.fitnessplan.ui.fragment.MainFragment;
import com.bridetor.fitnessplan.ui.fragment.SettingsFragment;
import com.bridetor.fitnessplan.ui.fragment.StatisticsFragment;
import com.bridetor.fitnessplan.ui.viewmodel.MainViewModel;
import com.bridetor.fitnessplan.utils.Utils;
import com.dorderix.supads.utils.MISC;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;


import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The order must match the fragments array in eachTabShowsItsFragmentWithOneTabChecked,
     * because index i of one is paired with index i of the other. The training tab is last, so the
     * loop ends back on the tab the activity starts with.
     */
    private static final int[] TABS = {R.id.action_achievements, R.id.action_history, R.id.action_food,
            R.id.action_settings, R.id.action_training};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the same helper the activity writes through, so a test can read back what a tap
     * stored without reopening anything.
     */
    private final DatabaseHelper helper = MyApplication.get(app).getHelper();

    @Before
    public void setUp() throws ReflectiveOperationException {
        // lifecycle keeps the first test's Application in a static factory; each test has a new one.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
    }

    @After
    public void tearDown() {
        // These counters are static and ratePromptLaterCountsAnAttemptAndRateOpensTheStore changes
        // both. Putting them back after each test keeps that test's threshold from carrying into
        // the next one.
        MISC.launchCount = 0;
        MISC.commentDialogMinLaunch = 3;
    }

    /**
     * setup() takes the activity through create, start, resume and visible. Idling the main looper
     * afterwards runs anything the activity posted during startup, such as a dialog or a fragment
     * commit. A null intent stands for a plain launch.
     */
    private MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * This returns whatever fragment sits in container_fragment. It reflects a tab switch only
     * after click has idled the looper, because fragment transactions are committed
     * asynchronously.
     */
    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_fragment);
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void eachTabShowsItsFragmentWithOneTabChecked() {
        // The starting state is the training tab checked, with MainFragment and its three training
        // entries shown.
        MainActivity activity = start(null);
        assertTrue(((Checkable) activity.findViewById(R.id.action_training)).isChecked());
        assertTrue(shown(activity) instanceof MainFragment);
        assertEquals(3, ((android.view.ViewGroup) activity.findViewById(R.id.trainings)).getChildCount());

        Class<?>[] fragments = {AchievementsFragment.class, StatisticsFragment.class, FoodFragment.class,
                SettingsFragment.class, MainFragment.class};
        // Each pass taps one tab, checks its fragment class, and checks that exactly that tab is
        // checked. For example, i = 2 taps action_food and expects FoodFragment. On that tab the
        // five header buttons must be GONE and reset_button VISIBLE, and on every other tab the
        // reverse holds.
        for (int i = 0; i < TABS.length; i++) {
            click(activity, TABS[i]);
            assertEquals(fragments[i], shown(activity).getClass());
            for (int tab : TABS) {
                assertEquals(tab == TABS[i], ((Checkable) activity.findViewById(tab)).isChecked());
            }
            boolean food = TABS[i] == R.id.action_food;
            for (int id : new int[]{R.id.share_button, R.id.info_button, R.id.promo_button, R.id.insta_button, R.id.sign_in_button}) {
                assertEquals(food ? View.GONE : View.VISIBLE, activity.findViewById(id).getVisibility());
            }
            assertEquals(food ? View.VISIBLE : View.GONE, activity.findViewById(R.id.reset_button).getVisibility());
        }
        // The loop ends on the training tab, where sign_in_button is visible again, so the tap can
        // reach it.
        click(activity, R.id.sign_in_button);
        assertNewTask(activity, SignInActivity.class);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks the next launch in
     * order. The bit test checks FLAG_ACTIVITY_NEW_TASK among any other flags set on the intent.
     */
    private static void assertNewTask(MainActivity activity, Class<?> started) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(started.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aViewModelThatCannotBeMadeShowsTheDatabaseError() {
        // This swaps in a factory whose create always throws, so the activity cannot obtain its
        // view model. The test expects the activity to handle that failure by showing a dialog
        // whose ld_message holds the database_error string, instead of crashing.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance",
                new ViewModelProvider.AndroidViewModelFactory(app) {
                    @Override
                    public <T extends ViewModel> T create(Class<T> modelClass) {
                        throw new IllegalStateException("no database");
                    }
                });
        start(null);
        assertEquals(app.getString(R.string.database_error),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ld_message)).getText().toString());
    }

    @Test
    public void aRecycledRowTintsOnlyAnEarnedAchievement() {
        AchievementsAdapter adapter = new AchievementsAdapter(app);
        // The list holds the stored achievements and a single transaction.
        adapter.setData(helper.dao(Achievement.class).queryForAll(), Collections.singletonList(new Transaction(1, 50)));
        // A single holder is created and bound twice, the way RecyclerView reuses a row while
        // scrolling.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        ImageView icon = row.itemView.findViewById(R.id.imageview_achievements);
        adapter.onBindViewHolder(row, 0);
        // Position 0 is tinted.
        assertNotNull(icon.getColorFilter());
        adapter.onBindViewHolder(row, 1);
        // Rebinding the same holder to position 1 must clear the filter that position 0 left on
        // the reused ImageView.
        assertNull(icon.getColorFilter());
    }

    @Test
    public void foodDiaryMarksAStoredDayAndResetClearsIt() {
        MainActivity activity = start(null);
        click(activity, R.id.action_food);
        RecyclerView days = activity.findViewById(R.id.food_days);
        // Adapter positions count from 0 and diary days from 1, so tapping position 2 stores a
        // value for day 3.
        days.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, helper.getFoodHistory().getFood(3));
        // The tapped day's background must switch to the filled selector.
        assertEquals(R.drawable.food_selector, drawableOfDay(days, 2));

        // The reset button is only visible on the food tab, which is still selected here.
        click(activity, R.id.reset_button);
        assertEquals(0, helper.getFoodHistory().getFood(3));
        // After the reset, the stored value is back to 0 and the same row returns to the empty
        // selector.
        assertEquals(R.drawable.food_selector_empty, drawableOfDay(days, 2));
    }

    /**
     * Forcing measure and layout makes the RecyclerView rebind its visible holders after the data
     * change, so the holder at position reflects the new state. A 1000 by 1000 area is large
     * enough to lay out position 2. getCreatedFromResId returns the drawable resource the
     * background was inflated from, which is compared with R.drawable ids.
     */
    private static int drawableOfDay(RecyclerView days, int position) {
        days.measure(0, 0);
        days.layout(0, 0, 1000, 1000);
        return shadowOf(days.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.day_item_textview)
                .getBackground()).getCreatedFromResId();
    }

    @Test
    public void ratePromptLaterCountsAnAttemptAndRateOpensTheStore() {
        // Raising commentDialogMinLaunch out of reach isolates the prompt that appears here at
        // launchCount 3 from the one gated by that threshold.
        MISC.commentDialogMinLaunch = Integer.MAX_VALUE;
        MISC.launchCount = 3;
        start(null);
        // Tapping the "no" button (later) closes the prompt and records one attempt under
        // RATING_ATTEMPT.
        ShadowDialog.getLatestDialog().findViewById(R.id.ld_btn_no).performClick();
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt(MainViewModel.RATING_ATTEMPT, 0));

        // A second launch is needed here, because the first prompt was answered with later and the
        // store is only opened from yes.
        MISC.launchCount = 6;
        MainActivity activity = start(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ld_btn_yes).performClick();
        assertTrue(Utils.isRated(app));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void alarmLaunchClearsNotificationsAndDoesNotSync() throws Exception {
        // The stored user and history row give the activity state it could try to sync, so
        // notSynced() being true shows that the alarm launch skipped the sync.
        User user = BackEnd.register("alarm@example.com");
        helper.dao(User.class).create(user);
        helper.dao(History.class).create(new History(helper.dao(Level.class).queryForId(1), 1, 10));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // This posts a notification under the same id the activity clears, so a size of 0
        // afterwards shows the alarm launch removed it.
        manager.notify(MainActivity.NOTIFICATION_ID, new Notification.Builder(app, "reminder")
                .setSmallIcon(R.drawable.ic_launcher).build());

        MainActivity activity = start(new Intent(app, MainActivity.class).putExtra("IS_ALARM", true));
        // The sleep uses real time rather than the looper, so it lets any work on other threads
        // finish before the assertions run.
        Thread.sleep(500);

        assertEquals(0, shadowOf(manager).size());
        assertTrue(activity.viewModel.notSynced());
        // Signing out asks for confirmation. Answering "no" in that dialog must still start a
        // fresh MainActivity in a new task.
        click(activity, R.id.sign_out_button);
        ShadowDialog.getLatestDialog().findViewById(R.id.ld_btn_no).performClick();
        assertNewTask(activity, MainActivity.class);
    }
}
