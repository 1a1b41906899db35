/*
 * Tests OwnPlanActivity, where a custom plan is assembled from chosen exercises and saved as a
 * level. Robolectric does not pass results between activities, so the tests play the whole chain
 * by hand. The fab starts ChooseExerciseActivity, a list tap there starts AddExerciseActivity, and
 * each result is fed back to its caller with receiveResult. The tests then check row texts, the
 * empty view and save-button visibility, drag and swipe through the touch callback, name checks in
 * the save dialog, and the Level and Plan rows stored. helper is only assigned in start, so each
 * test calls start before touching the database.
 */
package com.bridetor.fitnessplan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetor.fitnessplan.MyApplication;
import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.database.DatabaseHelper;
import com.bridetor.fitnessplan.models.Level;
import com.bridetor.fitnessplan.models.Plan;
import com.bridetor.fitnessplan.ui.adapter.OwnPlanAdapter;
import com.bridetor.fitnessplan.utils.SimpleItemTouchHelperCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OwnPlanActivityTest {

    /**
     * This is null until start runs.
     */
    private DatabaseHelper helper;

    // AndroidViewModelFactory keeps the first test's Application in a static.
    @Before
    public void resetViewModelFactory() throws ReflectiveOperationException {
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
    }

    /**
     * A levelId of 0 opens an empty new plan, while a stored level's id loads that level's plans
     * for editing. visible() attaches the window so the RecyclerView lays out and
     * findViewHolderForAdapterPosition can return holders.
     */
    private OwnPlanActivity start(int levelId) {
        helper = MyApplication.get(RuntimeEnvironment.getApplication()).getHelper();
        return Robolectric.buildActivity(OwnPlanActivity.class,
                OwnPlanActivity.getIntent(RuntimeEnvironment.getApplication(), levelId)).setup().visible().get();
    }

    /**
     * The order matters. The chooser intent is captured first so it can later be matched in
     * receiveResult. The amount screen's result goes to the chooser, which must finish and hand it
     * on. The chooser's result code and intent are then forwarded to OwnPlanActivity, and the
     * final idle lets the list update before the caller reads rows.
     */
    private void add(OwnPlanActivity activity, int exerciseIndex, String amount) {
        activity.findViewById(R.id.fab).performClick();
        Intent chooserIntent = shadowOf(activity).getNextStartedActivity();
        ChooseExerciseActivity chooser = Robolectric.buildActivity(ChooseExerciseActivity.class, chooserIntent).setup().get();
        ListView list = chooser.findViewById(R.id.exercises);
        shadowOf(list).performItemClick(exerciseIndex);
        Intent addIntent = shadowOf(chooser).getNextStartedActivity();
        Intent result = finishAdd(addIntent, amount);
        shadowOf(chooser).receiveResult(addIntent, Activity.RESULT_OK, result);
        assertTrue(chooser.isFinishing());
        shadowOf(activity).receiveResult(chooserIntent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The screen is built from the intent it was started with, so the same helper serves both a
     * new row from the chooser and an edit started from a row. Tapping ok must set RESULT_OK, and
     * the returned intent carries the amount back.
     */
    private Intent finishAdd(Intent addIntent, String amount) {
        AddExerciseActivity add = Robolectric.buildActivity(AddExerciseActivity.class, addIntent).setup().get();
        ((EditText) add.findViewById(R.id.amount)).setText(amount);
        add.findViewById(R.id.ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        return shadowOf(add).getResultIntent();
    }

    private RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerview_own_plans);
    }

    /**
     * The holder is only non-null for a laid-out row, so this is called after an idle that follows
     * any list change.
     */
    private String rowCount(Activity activity, int position) {
        return ((TextView) list(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.exersice_count)).getText().toString();
    }

    /**
     * The caller gets the dialog back so it can tell whether the name was rejected (the dialog
     * stays showing) or accepted (the dialog closes).
     */
    private Dialog save(Activity activity, String name) {
        activity.findViewById(R.id.save_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ld_text_input)).setText(name);
        dialog.findViewById(R.id.ld_btn_yes).performClick();
        return dialog;
    }

    @Test
    public void addTwoThenEditRowInPlace() {
        OwnPlanActivity activity = start(0);
        // A new plan starts with the empty view shown and no save button.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.save_button).getVisibility());
        add(activity, 0, "12");   // Push-ups: repeats
        add(activity, 2, "45");   // Plank: timed
        assertEquals(2, list(activity).getAdapter().getItemCount());
        // The count label formats a repeat exercise as ×N and a timed one as N s.
        assertEquals("×12", rowCount(activity, 0));
        assertEquals("45 s", rowCount(activity, 1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.save_button).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());

        // Tapping a row's click_handler starts the edit screen, carrying the row's position and
        // current amount.
        list(activity).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.click_handler).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, edit.getIntExtra(AddExerciseActivity.POSITION, -1));
        assertEquals(45, edit.getIntExtra(AddExerciseActivity.AMOUNT, 0));
        // The edit result replaces row 1 in place, so the count stays 2 and only that row's text
        // changes.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, finishAdd(edit, "60"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals("60 s", rowCount(activity, 1));
    }

    @Test
    public void dragSwapsAndSwipingLastRowShowsEmptyView() {
        OwnPlanActivity activity = start(0);
        add(activity, 0, "12");
        add(activity, 1, "15");
        // The callback is built directly on the adapter, and its methods are called directly
        // instead of simulating touch gestures.
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback((OwnPlanAdapter) list(activity).getAdapter());
        // Moving row 0 onto row 1 swaps them, so the ×15 row from the second add is now first.
        callback.onMove(list(activity), list(activity).findViewHolderForAdapterPosition(0), list(activity).findViewHolderForAdapterPosition(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("×15", rowCount(activity, 0));
        // Row 1 is swiped first so that row 0 still exists for the second swipe. END and START are
        // both used to show that either direction removes the row.
        callback.onSwiped(list(activity).findViewHolderForAdapterPosition(1), ItemTouchHelper.END);
        shadowOf(Looper.getMainLooper()).idle();
        callback.onSwiped(list(activity).findViewHolderForAdapterPosition(0), ItemTouchHelper.START);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the last row is gone, the empty view returns and both the list and the save button
        // are hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, list(activity).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.save_button).getVisibility());
    }

    @Test
    public void nameIsCheckedThenStoredAsCustomLevel() {
        OwnPlanActivity activity = start(0);
        add(activity, 0, "12");
        add(activity, 2, "30");
        // The empty name and "Legs!" must both be rejected. The dialog stays open with the
        // enter_correct_name error. Dismissing it makes the next save() open a new dialog that
        // getLatestDialog returns.
        for (String bad : new String[]{"", "Legs!"}) {
            Dialog dialog = save(activity, bad);
            assertTrue(dialog.isShowing());
            assertEquals(activity.getString(R.string.enter_correct_name),
                    ((TextView) dialog.findViewById(R.id.ld_text_input_error)).getText().toString());
            dialog.dismiss();
        }
        // A rejected name must leave no level behind.
        assertTrue(helper.dao(Level.class).queryForEq("name", "Legs!").isEmpty());
        // A valid name closes the dialog and finishes the activity.
        assertFalse(save(activity, "Leg day 2").isShowing());
        assertTrue(activity.isFinishing());
        Level level = helper.dao(Level.class).queryForEq("name", "Leg day 2").get(0);
        assertTrue(level.isCustom());
        List<Plan> plans = helper.dao(Plan.class).queryForEq("level_id", level.getId());
        assertEquals(2, plans.size());
        for (Plan plan : plans) {
            // Push-ups were added first and the plank second, so the assertion expects index 1 for
            // the repeat plan and 2 for the timed one. That is the 1-based order of adding.
            assertEquals(plan.getExercise().isTimed() ? 2 : 1, plan.getIndex());
        }
    }

    @Test
    public void savingAnEditedLevelArchivesItAndOpensTheNewPlan() {
        OwnPlanActivity first = start(0);
        add(first, 0, "12");
        add(first, 2, "30");
        // The first activity's save creates the level that the second start then opens for
        // editing.
        save(first, "Old");
        Level old = helper.dao(Level.class).queryForEq("name", "Old").get(0);

        // Opening a stored level's id loads its two plans, with the first row still showing ×12.
        OwnPlanActivity activity = start(old.getId());
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals("×12", rowCount(activity, 0));
        add(activity, 1, "20");
        save(activity, "New");
        Level created = helper.dao(Level.class).queryForEq("name", "New").get(0);
        assertTrue(helper.dao(Level.class).queryForId(old.getId()).isArchived());
        // Saving an edited level creates a new level with all three plans, the two loaded ones
        // plus the one just added, and marks the old level archived.
        assertEquals(3, helper.dao(Plan.class).queryForEq("level_id", created.getId()).size());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(created.getId(), next.getIntExtra("LEVEL_ID", 0));
        // The new level is opened in PlanActivity with FLAG_ACTIVITY_CLEAR_TOP, using the new
        // level's id.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
