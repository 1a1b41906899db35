/*
 * Robolectric tests of LevelActivity's level list for training 1, using the app's database through
 * DatabaseHelper. Each test starts the activity with the training id and lays the RecyclerView out
 * by hand so its rows exist. It then checks the rows, the clicks, the dialog shown, and the stored
 * points balance and transactions.
 */
package com.bridetor.fitnessplan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetor.fitnessplan.MyApplication;
import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.database.DatabaseHelper;
import com.bridetor.fitnessplan.models.Level;
import com.bridetor.fitnessplan.models.Transaction;
import com.bridetor.fitnessplan.models.UserStat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LevelActivityTest {

    private DatabaseHelper helper;
    /**
     * Kept so a test can drive the same activity through a restart.
     */
    private ActivityController<LevelActivity> controller;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // lifecycle keeps the first test's Application in a static factory; each test has a new one.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        // The helper is read after the reset above, from this test's Application.
        helper = MyApplication.get(RuntimeEnvironment.getApplication()).getHelper();
    }

    /** Training 1 holds level 1 (free) and level 2 (300 points). */
    private RecyclerView startLevels() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LevelActivity.class).putExtra(LevelActivity.TRAINING_ID, 1);
        // setup takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(LevelActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.level_container);
        layout(list);
        return list;
    }

    private void layout(RecyclerView list) {
        // Runs the work posted to the main thread before measuring, so pending list updates are
        // applied.
        shadowOf(Looper.getMainLooper()).idle();
        // The list is measured and laid out by hand at 1000 by 2000, so getChildAt returns the
        // visible rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
    }

    /**
     * Returns the text of the TextView with that id inside a row or dialog view.
     */
    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void earn(int points) {
        // The stat is stored through the dao, so the activity reads the raised balance.
        UserStat stat = helper.getUserStat();
        stat.earn(points);
        helper.dao(UserStat.class).createOrUpdate(stat);
    }

    @Test
    public void freeLevelIsOpenAndStartsProgress_pricedIsLocked() {
        Level custom = new Level();
        custom.setCustom(true);
        custom.setTraining(helper.dao(Level.class).queryForId(1).getTraining());
        // Adds a custom level in the same training, which the list must leave out.
        helper.dao(Level.class).create(custom);
        RecyclerView list = startLevels();
        assertEquals(2, list.getAdapter().getItemCount()); // the catalog's levels only
        View open = list.getChildAt(0);
        assertEquals("Day 1", text(open, R.id.textview_day));
        assertEquals("0%", text(open, R.id.textview_percent));
        View locked = list.getChildAt(1);
        // A locked row shows a price instead of a day counter.
        assertNull(locked.findViewById(R.id.textview_day));
        assertEquals("300 points", text(locked, R.id.textview_level_price));

        open.performClick();
        // getNextStartedActivity returns the intent that the click started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProgressActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("LEVEL_ID", 0));

        // a day finished meanwhile shows when the list is back
        UserStat stat = helper.getUserStat();
        stat.setDayByLevel(helper.dao(Level.class).queryForId(1), 2);
        helper.dao(UserStat.class).createOrUpdate(stat);
        // Going through stop and restart makes the activity show the stored day 2.
        controller.pause().stop().restart().start().resume();
        layout(list);
        assertEquals("Day 2", text(list.getChildAt(0), R.id.textview_day));
        assertEquals("33%", text(list.getChildAt(0), R.id.textview_percent));
    }

    @Test
    public void tooFewPointsShowsPriceAndBalance_spendsNothing() {
        // 100 points is below the 300 that the priced level costs.
        earn(100);
        RecyclerView list = startLevels();
        list.getChildAt(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("You need 300 points for this level. Your balance: 100 points", text(dialog.getWindow().getDecorView(), R.id.ld_message));
        // Here the yes button only closes the message, and the balance and the lock stay as they
        // were.
        dialog.findViewById(R.id.ld_btn_yes).performClick();
        layout(list);
        assertEquals(100, helper.getUserStat().getBalance());
        // The row still shows its price, so it stayed locked.
        assertNotNull(list.getChildAt(1).findViewById(R.id.textview_level_price));
    }

    @Test
    public void enoughPointsBuysLevelAndOpensRow() {
        // 500 points is enough for the 300-point level.
        earn(500);
        RecyclerView list = startLevels();
        list.getChildAt(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm message names the 300-point price.
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.ld_message).contains("300"));
        dialog.findViewById(R.id.ld_btn_yes).performClick();
        layout(list);
        // Buying leaves 500 - 300 = 200.
        assertEquals(200, helper.getUserStat().getBalance());
        assertEquals("Day 1", text(list.getChildAt(1), R.id.textview_day));
        List<Transaction> spent = helper.dao(Transaction.class).queryForAll();
        // The purchase is the first stored transaction, a level spend of -300.
        assertEquals(Transaction.TYPE_LEVEL, spent.get(0).getType());
        assertEquals(-300, spent.get(0).getPoints());
    }
}
