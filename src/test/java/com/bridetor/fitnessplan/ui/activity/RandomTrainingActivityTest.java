/*
 * Checks that each of RandomTrainingActivity's three difficulty buttons stores a new custom level
 * and opens PlanActivity on day 1 of that level. One activity instance is reused for all three
 * clicks. Each click's started intent is taken off the queue, so the next pass reads its own.
 */
package com.bridetor.fitnessplan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.bridetor.fitnessplan.MyApplication;
import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.database.DatabaseHelper;
import com.bridetor.fitnessplan.models.Level;
import com.bridetor.fitnessplan.models.Plan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RandomTrainingActivityTest {

    @Test
    public void eachDifficultyCreatesALevelAndOpensItsPlan() throws Exception {
        // ViewModelProviders keeps an earlier test's Application in a static factory: drop it.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        RandomTrainingActivity activity = Robolectric.setupActivity(RandomTrainingActivity.class);
        DatabaseHelper helper = MyApplication.get(activity).getHelper();
        // The buttons are indexed by difficulty minus 1, so difficulty 1 taps easyOwnButton and 3
        // taps hardOwnButton.
        int[] buttons = {R.id.easyOwnButton, R.id.mediumOwnButton, R.id.hardOwnButton};
        for (int difficulty = 1; difficulty <= 3; difficulty++) {
            activity.findViewById(buttons[difficulty - 1]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(PlanActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(1, next.getIntExtra("DAY", 0));
            // The level is found through the LEVEL_ID extra of the intent that was started, not by
            // name.
            Level level = helper.dao(Level.class).queryForId(next.getIntExtra("LEVEL_ID", 0));
            assertTrue(level.isCustom());
            // The number of rounds equals the chosen difficulty.
            assertEquals(difficulty, level.getRounds());
            List<Plan> plans = helper.dao(Plan.class).queryForEq("level_id", level.getId());
            assertEquals(4, plans.size());
            // Adding time and repeats lets one assertion cover both kinds of exercise. For
            // example, at difficulty 2 the sum must be 30 for a timed plan and 10 for a repeat
            // plan.
            for (Plan plan : plans) {
                // 15 s or 5 repeats for each step of difficulty
                assertEquals(plan.getExercise().isTimed() ? 15 * difficulty : 5 * difficulty,
                        plan.getTime() + plan.getRepeats());
            }
        }
    }
}
