/*
 * Drives the settings screen's account-removal flow end to end against a running back end. Before
 * each test an account is registered there and the same user is stored in the local database. Each
 * test confirms removal through the screen's dialog, then polls until the loading view hides or
 * another activity starts. The first test seeds local rows of every kind and checks that removal
 * empties them, keeps the catalog, signs out and makes the back end reject the old token. The
 * second checks that a stopped server or an already deleted account shows a toast and keeps the
 * user signed in.
 */
package com.bridetor.fitnessplan.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bridetor.fitnessplan.MyApplication;
import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.api.BackEnd;
import com.bridetor.fitnessplan.api.FitAppsService;
import com.bridetor.fitnessplan.api.ServiceGenerator;
import com.bridetor.fitnessplan.database.DatabaseHelper;
import com.bridetor.fitnessplan.models.FoodHistory;
import com.bridetor.fitnessplan.models.History;
import com.bridetor.fitnessplan.models.Level;
import com.bridetor.fitnessplan.models.Plan;
import com.bridetor.fitnessplan.models.Transaction;
import com.bridetor.fitnessplan.models.User;
import com.bridetor.fitnessplan.models.UserSettings;
import com.bridetor.fitnessplan.models.UserStat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountRemovalTest {

    private AppCompatActivity activity;
    private DatabaseHelper helper;
    private User user;

    @Before
    public void signedInSettings() throws Exception {
        // The factory's static instance is cleared before the activity is built, so view models
        // are created for this test's Application.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        // The returned user carries the token that later calls use; storing it below makes the
        // settings screen open signed in.
        user = BackEnd.register("dora@example.com");
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        helper = MyApplication.get(activity).getHelper();
        helper.dao(User.class).create(user);
        // commitNow attaches the fragment synchronously, so its views, including the removal row,
        // exist as soon as setup returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingsFragment()).commitNow();
    }

    /** Confirms the removal and waits for the back end's answer. */
    private void removeAccount() throws Exception {
        // The removal row opens a confirmation dialog, and its yes button starts the back-end
        // request.
        activity.findViewById(R.id.removeAccountBox).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ld_btn_yes).performClick();
        // Polls at most 100 times 50 ms, about 5 s. It stops early once the loading view is no
        // longer visible (the failure path) or an activity has been started (the success path).
        // Idling the main looper each round lets callbacks posted by the request run.
        for (int i = 0; i < 100 && activity.findViewById(R.id.loading).getVisibility() == View.VISIBLE
                && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void removingTheAccountDeletesItOnTheBackEndAndSignsOut() throws Exception {
        // One custom level with a plan, and one row in each other per-user table, so the
        // assertions can tell user data from catalog data.
        Level custom = new Level();
        custom.setCustom(true);
        helper.dao(Level.class).create(custom);
        Plan plan = new Plan();
        plan.setLevel(custom);
        helper.dao(Plan.class).create(plan);
        helper.dao(History.class).create(new History(custom, 1, 60));
        helper.dao(Transaction.class).create(new Transaction(Transaction.TYPE_WORKOUT, 60));
        helper.dao(FoodHistory.class).create(new FoodHistory());
        helper.dao(UserStat.class).create(new UserStat());
        helper.dao(UserSettings.class).create(new UserSettings());
        removeAccount();

        // Every per-user table seeded above must be empty after removal.
        for (Class<?> table : new Class<?>[] {History.class, Transaction.class, FoodHistory.class, UserStat.class, UserSettings.class}) {
            assertEquals(0, helper.dao(table).countOf());
        }
        // The added custom level and plan are not counted here, so removal deleted them while the
        // catalog levels and plans stayed.
        assertEquals(6, helper.dao(Level.class).countOf()); // the catalog's
        assertEquals(54, helper.dao(Plan.class).countOf());

        // Success restarts at MainActivity in a new task, with no stored user left.
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.bridetor.fitnessplan.ui.activity.MainActivity", main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(helper.getUser());
        // The old token now gets HTTP 401 from the back end, which shows the account was deleted
        // there and not only locally.
        assertEquals(401, ServiceGenerator.createService(FitAppsService.class, user.getToken(), "u")
                .getUserSettings().execute().code());
    }

    @Test
    public void aBackEndThatIsDownOrRefusesShowsTheRemovalProblem() throws Exception {
        // With the server stopped the request cannot connect. Restarting in finally keeps the
        // server reachable for the rest of the test, even if the removal helper throws.
        BackEnd.server().stop();
        try {
            removeAccount();
        } finally {
            BackEnd.server().start();
        }

        // On failure the screen shows the removal-problem toast, shows its content again and keeps
        // the stored user.
        assertEquals(activity.getString(R.string.problem_with_removal), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container).getVisibility());
        assertNotNull(helper.getUser());

        // Deletes the account directly on the server, so the next removal attempt is refused.
        ServiceGenerator.createService(FitAppsService.class, user.getToken(), "u").deleteUser().execute();
        removeAccount();
        // Each failed attempt shows one toast, and the user is still kept.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNotNull(helper.getUser());
    }
}
