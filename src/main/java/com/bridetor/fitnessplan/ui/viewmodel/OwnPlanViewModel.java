package com.bridetor.fitnessplan.ui.viewmodel;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.AndroidViewModel;

import com.bridetor.fitnessplan.MyApplication;
import com.bridetor.fitnessplan.database.DatabaseHelper;
import com.bridetor.fitnessplan.models.Exercise;
import com.bridetor.fitnessplan.models.Level;
import com.bridetor.fitnessplan.models.Plan;
import com.bridetor.fitnessplan.models.Training;
import com.bridetor.fitnessplan.ui.activity.AddExerciseActivity;

import java.util.ArrayList;

/**
 * The custom level being edited: level is null for a new one, plans are its exercises (day 1) in order.
 */
public class OwnPlanViewModel extends AndroidViewModel {

    public Level level;
    public ArrayList<Plan> plans;
    private final DatabaseHelper helper;

    public OwnPlanViewModel(Application application) {
        super(application);
        helper = MyApplication.get(application).getHelper();
    }

    /**
     * 0 starts a new level. Kept across re-creation of the activity, so unsaved edits survive.
     */
    public void init(int levelId) {
        if (plans != null) {
            return;
        }
        plans = new ArrayList<>();
        if (levelId == 0) {
            return;
        }
        level = helper.dao(Level.class).queryForId(levelId);
        plans.addAll(helper.getPlans(levelId, 1));
    }

    /**
     * A result of AddExerciseActivity: with no position a new plan, else that plan's new exercise and amount.
     */
    public void convert(Intent data) {
        int position = data.getIntExtra(AddExerciseActivity.POSITION, -1);
        Exercise exercise = helper.dao(Exercise.class).queryForId(data.getIntExtra(AddExerciseActivity.EXERCISE_ID, 0));
        int amount = data.getIntExtra(AddExerciseActivity.AMOUNT, 0);
        Plan plan = position < 0 ? new Plan() : plans.get(position);
        plan.setExercise(exercise);
        plan.setTime(exercise.isTimed() ? amount : 0);
        plan.setRepeats(exercise.isTimed() ? 0 : amount);
        if (position < 0) {
            plans.add(plan);
        }
    }

    /**
     * Stores a new custom level of one day with the plans in their list order and makes it the current level.
     */
    public void createLevel(String name) {
        Level newLevel = new Level();
        newLevel.setName(name);
        newLevel.setCustom(true);
        newLevel.setTraining(level != null ? level.getTraining() : helper.dao(Training.class).queryForAll().get(0));
        newLevel.setDays(1);
        newLevel.setRounds(2);
        helper.dao(Level.class).create(newLevel);
        for (int i = 0; i < plans.size(); i++) {
            Plan plan = plans.get(i);
            plan.setLevel(newLevel);
            plan.setDay(1);
            plan.setIndex(i + 1);
            // A stored plan of an edited level is inserted as a new row; the old level keeps its own.
            helper.dao(Plan.class).create(plan);
        }
        level = newLevel;
    }

    /**
     * Archived levels are no longer listed; the next sync archives a sent one on the back end.
     */
    public void archiveCustomLevel(Level level) {
        helper.dao(Level.class).refresh(level); // a sync may have sent it meanwhile
        level.setArchived(true);
        level.setSynced(false);
        helper.dao(Level.class).update(level);
    }
}
