/*
 * Runs the main view model's sync against a running back end for a registered user. That user's
 * local database holds an unsent workout, an unlocked priced level, a custom level with one
 * exercise and an achievement transaction. The sync helper starts a sync and waits until the
 * stored point balance reaches the expected value. The test then checks the upload and a second
 * sync after the custom level is replaced. A last sync follows removal through the settings view
 * model and re-storing the same user, and it must bring the levels, plans, history and
 * transactions back.
 */
package com.bridetor.fitnessplan.ui.viewmodel;

import android.app.Application;
import android.content.Intent;

import com.bridetor.fitnessplan.MyApplication;
import com.bridetor.fitnessplan.api.BackEnd;
import com.bridetor.fitnessplan.api.FitAppsService;
import com.bridetor.fitnessplan.api.ServiceGenerator;
import com.bridetor.fitnessplan.database.DatabaseHelper;
import com.bridetor.fitnessplan.models.History;
import com.bridetor.fitnessplan.models.Level;
import com.bridetor.fitnessplan.models.Plan;
import com.bridetor.fitnessplan.models.Transaction;
import com.bridetor.fitnessplan.models.User;
import com.bridetor.fitnessplan.models.UserStat;
import com.bridetor.fitnessplan.ui.activity.AddExerciseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainViewModelTest {

    @Test
    public void signedInSyncSendsAnUnsentWorkoutAndKeepsBoughtLevels() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseHelper helper = MyApplication.get(app).getHelper();
        User user = BackEnd.register("bob@example.com");
        helper.dao(User.class).create(user);
        // These are catalog levels 1 and 2. The second is unlocked below, and it must still be
        // unlocked after sync.
        Level level = helper.dao(Level.class).queryForId(1);
        Level priced = helper.dao(Level.class).queryForId(2);
        helper.dao(History.class).create(new History(level, 1, 10));
        // The workout earns 10 points and the achievement adds 50, so the first sync counts as
        // done when the balance reads 60.
        helper.dao(Transaction.class).create(new Transaction(Transaction.TYPE_WORKOUT, 10));
        UserStat stat = helper.getUserStat();
        stat.unlock(priced);
        helper.dao(UserStat.class).createOrUpdate(stat);
        // Builds a custom level named Old with exercise 1 repeated 12 times, taken from the intent
        // extras.
        OwnPlanViewModel own = new OwnPlanViewModel(app);
        own.init(0);
        own.convert(new Intent().putExtra(AddExerciseActivity.EXERCISE_ID, 1).putExtra(AddExerciseActivity.AMOUNT, 12));
        own.createLevel("Old");
        helper.dao(Transaction.class).create(new Transaction(1, 50)); // the first-workout achievement
        MainViewModel viewModel = new MainViewModel(app);
        // Before any sync, the unsent rows make notSynced() true.
        assertTrue(viewModel.notSynced());

        sync(viewModel, helper, 60);

        assertEquals(60, helper.getUserStat().getBalance());
        assertEquals(1, helper.getUserStat().getUnlockedByLevel(priced));
        assertFalse(viewModel.notSynced());
        // Reads the back end's history to check that the upload kept the catalog level's external
        // id.
        List<History> sent = ServiceGenerator.createService(FitAppsService.class, user.getToken(), "u")
                .getHistory(null, null).execute().body();
        assertEquals(level.getExternalId(), sent.get(0).getLevel().getExternalId());

        // edited after it was sent: the old level is archived on the back end too
        Level old = own.level;
        own.createLevel("Mine");
        own.archiveCustomLevel(old);
        // A 5-point workout moves the expected balance from 60 to 65.
        helper.dao(Transaction.class).create(new Transaction(Transaction.TYPE_WORKOUT, 5));
        sync(viewModel, helper, 65);
        // Counts still match what was created locally: one history and three transactions (10, 50
        // and 5 points). The sync did not add copies of rows it had already sent.
        assertEquals(1, helper.dao(History.class).countOf()); // what is here is not fetched twice
        assertEquals(3, helper.dao(Transaction.class).countOf());

        // a second device: the same account on a fresh app gets it all back
        new SettingsViewModel(app).removeAccount();
        // The same user row is stored again after removal, so the next sync runs with the same
        // token, and the assertions check what it brings back.
        helper.dao(User.class).create(user);
        sync(viewModel, helper, 65);
        // Only Mine comes back as a custom level, and its plan keeps exercise 1 with 12 repeats.
        List<Level> custom = helper.dao(Level.class).queryForEq("custom", true);
        assertEquals(1, custom.size());
        assertEquals("Mine", custom.get(0).getName());
        Plan plan = helper.getPlans(custom.get(0).getId(), 1).get(0);
        assertEquals(1, plan.getExercise().getId());
        assertEquals(12, plan.getRepeats());
        // The restored history points at the catalog level's local id, and the achievement
        // transaction (type 1) appears exactly once.
        assertEquals(level.getId(), helper.dao(History.class).queryForAll().get(0).getLevel().getId());
        assertEquals(1, helper.dao(Transaction.class).queryForEq("type", 1).size());
    }

    /**
     * Starts a sync, then polls at most 100 times 50 ms, about 5 s, until the stat balance equals
     * the expected value. It returns either way, so a timeout shows up as a failed assertion
     * afterwards.
     */
    private static void sync(MainViewModel viewModel, DatabaseHelper helper, int balance) throws InterruptedException {
        viewModel.sync();
        for (int i = 0; i < 100 && helper.getUserStat().getBalance() != balance; i++) {
            Thread.sleep(50);
        }
    }
}
