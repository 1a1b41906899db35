/*
 * Plays WorkoutActivity on level 1, day 1 with paused looper time. seconds() moves the clock
 * forward one second at a time, and click drains queued work after a tap. The tests run a full
 * two-round workout to FinishActivity, rest that ends on its own, and a back press both in the
 * first round and after it. They check titles, dialogs, started intents, stored History rows and
 * stats. ctx and helper are refreshed in setUp for each test.
 */
package com.bridetor.fitnessplan.ui.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.bridetor.fitnessplan.MyApplication;
import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.ad.AdManager;
import com.bridetor.fitnessplan.database.DatabaseHelper;
import com.bridetor.fitnessplan.models.History;
import com.bridetor.fitnessplan.models.Level;
import com.bridetor.fitnessplan.models.UserSettings;
import com.bridetor.fitnessplan.ui.viewmodel.WorkoutViewModel;
import com.bridetor.fitnessplan.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WorkoutActivityTest {

    private Context ctx;
    private DatabaseHelper helper;

    @Before
    public void setUp() throws Exception {
        // ViewModelProviders keeps the first test's Application in a static factory: drop it.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        ctx = RuntimeEnvironment.getApplication();
        helper = MyApplication.get(ctx).getHelper();
    }

    // Level 1, day 1 of the catalog: plank 20 s, lunges ×7, push-ups ×7; 2 rounds; timeout 10 s.
    private WorkoutActivity start() {
        WorkoutActivity activity = Robolectric.buildActivity(WorkoutActivity.class,
                WorkoutActivity.getIntent(ctx, 1, 1)).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Advancing in one-second steps rather than all at once lets a timer that reschedules itself
     * every second fire on each tick.
     */
    private void seconds(int s) {
        for (int i = 0; i < s; i++) shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The back press only shows a confirmation dialog, and tapping yes in it is what ends the
     * workout.
     */
    private void confirmBack(WorkoutActivity activity) {
        activity.onBackPressed();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ld_btn_yes));
    }

    @Test
    public void fullRunLeadsToFinish() {
        Utils.markAdRemoved(ctx, true); // straight to the finish, whatever interstitial an earlier test left
        WorkoutActivity activity = start();
        // Each round has three exercises, so it starts at exercise round * 3 - 2, giving 1 and
        // then 4 of 6. After the plank, round * 3 - 1 gives 2 and 5.
        for (int round = 1; round <= 2; round++) {
            assertEquals("Exercise " + (round * 3 - 2) + " of 6", activity.getTitle().toString());
            if (round == 2) { // info and video are back after the rest
                assertEquals(View.VISIBLE, activity.findViewById(R.id.videoButton).getVisibility());
                click(activity.findViewById(R.id.infoButton));
                assertEquals("Hold the body straight on the forearms and toes.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ld_message)).getText().toString());
                ShadowDialog.getLatestDialog().dismiss();
                click(activity.findViewById(R.id.videoButton));
                assertEquals("https://www.youtube.com/results?search_query=plank", shadowOf(activity).getNextStartedActivity().getDataString());
            }
            seconds(30); // preparation, then the timed plank moves on by itself
            assertEquals("Exercise " + (round * 3 - 1) + " of 6", activity.getTitle().toString());
            // The two repeat exercises do not advance on their own. Each waits 10 s and is then
            // ended with step_button.
            seconds(10);
            click(activity.findViewById(R.id.step_button));
            seconds(10);
            click(activity.findViewById(R.id.step_button));
            // The rest comes only between rounds, so it appears after round 1 and not after round
            // 2.
            if (round == 1) {
                assertEquals("Rest", activity.getTitle().toString());
                assertEquals(View.GONE, activity.findViewById(R.id.infoButton).getVisibility());
                seconds(20); // no auto-start by default
                assertEquals("Rest", activity.getTitle().toString());
                click(activity.findViewById(R.id.step_button));
            }
        }
        // Finishing round 2 starts FinishActivity and closes the workout.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinishActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        History history = helper.dao(History.class).queryForId(next.getIntExtra(FinishActivity.HISTORY_ID, 0));
        assertEquals(60, history.getPoints());
        Level level = helper.dao(Level.class).queryForId(1);
        // Completing the workout moves this level on to day 2.
        assertEquals(2, helper.getUserStat().getDayByLevel(level));
        assertEquals(110, helper.getUserStat().getBalance()); // 60 + the first-workout achievement

        // FinishActivity is built from the same intent, so it reads the stored history and shows
        // its points.
        FinishActivity finish = Robolectric.buildActivity(FinishActivity.class, next).setup().get();
        assertEquals("60 points", ((TextView) finish.findViewById(R.id.finish_points)).getText().toString());
    }

    @Test
    public void restStartsByItselfWhenSet() {
        UserSettings settings = helper.getSettings();
        // Setting this to 1 makes the rest end on its own instead of waiting for step_button.
        settings.setStartTrainingAfterRest(1);
        helper.dao(UserSettings.class).createOrUpdate(settings);
        WorkoutActivity activity = start();
        WorkoutViewModel viewModel = ViewModelProviders.of(activity).get(WorkoutViewModel.class);
        // Calling next() three times skips round 1's three exercises straight to the rest.
        for (int i = 0; i < 3; i++) viewModel.next();
        shadowOf(getMainLooper()).idle();
        assertEquals("Rest", activity.getTitle().toString());
        // After 10 s of rest, round 2 begins on its own.
        seconds(10);
        assertEquals("Exercise 4 of 6", activity.getTitle().toString());
    }

    @Test
    public void backInFirstRoundClosesWithoutStoring() {
        WorkoutActivity activity = start();
        // Backing out in round 1 stores no history and starts no other activity.
        confirmBack(activity);
        assertTrue(activity.isFinishing());
        assertEquals(0, helper.dao(History.class).countOf());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backAfterFirstRoundStoresPartialWorkoutThroughInterstitial() {
        // Creating the interstitial first makes the exit go through IntermediaryActivity before
        // the finish screen.
        AdManager.getInstance(ctx).createInterstitialAd();
        WorkoutActivity activity = start();
        WorkoutViewModel viewModel = ViewModelProviders.of(activity).get(WorkoutViewModel.class);
        for (int i = 0; i < 4; i++) viewModel.next(); // round 1 and the first exercise of round 2
        confirmBack(activity);
        List<History> histories = helper.dao(History.class).queryForAll();
        assertEquals(1, histories.size());
        // Four exercises are counted here, giving 40 points where the six of the full run gave 60.
        assertEquals(40, histories.get(0).getPoints());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntermediaryActivity.class.getName(), next.getComponent().getClassName());
        IntermediaryActivity intermediary = Robolectric.buildActivity(IntermediaryActivity.class, next).setup().get();
        // IntermediaryActivity starts nothing while the ad dialog is showing.
        assertEquals(null, shadowOf(intermediary).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss(); // the ad is closed
        shadowOf(getMainLooper()).idle();
        // Closing the ad lets it go on to FinishActivity, using the id of the partial History just
        // stored.
        Intent finish = shadowOf(intermediary).getNextStartedActivity();
        assertEquals(FinishActivity.class.getName(), finish.getComponent().getClassName());
        assertEquals(histories.get(0).getId(), finish.getIntExtra(FinishActivity.HISTORY_ID, 0));
    }
}
