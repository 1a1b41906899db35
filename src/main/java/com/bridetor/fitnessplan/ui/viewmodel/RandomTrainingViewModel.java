/*
 * Builds a random workout by shuffling every stored exercise and storing a new custom level under
 * the first training. The level gets up to four day-1 plans whose amounts scale with difficulty,
 * and it is already saved when returned.
 */
package com.bridetor.fitnessplan.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.bridetor.fitnessplan.MyApplication;
import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.database.DatabaseHelper;
import com.bridetor.fitnessplan.models.Exercise;
import com.bridetor.fitnessplan.models.Level;
import com.bridetor.fitnessplan.models.Plan;
import com.bridetor.fitnessplan.models.Training;

import java.util.Collections;
import java.util.List;

public class RandomTrainingViewModel extends AndroidViewModel {

    /**
     * Cap on plans per random level; a catalog with fewer exercises gives fewer plans.
     */
    private static final int EXERCISES = 4;

    public RandomTrainingViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Stores a one-day custom level of random catalog exercises. Difficulty 1..3 gives the rounds,
     * 15 s or 5 repeats per exercise for each step.
     */
    public Level createRandomLevel(int difficulty) {
        DatabaseHelper helper = MyApplication.get(getApplication()).getHelper();
        List<Exercise> exercises = helper.dao(Exercise.class).queryForAll();
        Collections.shuffle(exercises);
        Level level = new Level();
        level.setName(getApplication().getString(R.string.random_level_name));
        // Takes the first training row, and get(0) throws on an empty table.
        level.setTraining(helper.dao(Training.class).queryForAll().get(0));
        level.setDays(1);
        level.setRounds(difficulty);
        level.setCustom(true);
        // The level is created before its plans so the plans can point at a stored level.
        helper.dao(Level.class).create(level);
        // Only the first shuffled exercises are used, so with 10 exercises 4 plans are stored, and
        // with 3 exercises, 3 plans.
        for (int i = 0; i < Math.min(EXERCISES, exercises.size()); i++) {
            Plan plan = new Plan();
            plan.setLevel(level);
            plan.setDay(1);
            plan.setIndex(i + 1);
            plan.setExercise(exercises.get(i));
            if (exercises.get(i).isTimed()) {
                // Difficulty 2 gives a timed exercise 30 seconds and a repeat exercise 10 repeats.
                plan.setTime(15 * difficulty);
            } else {
                plan.setRepeats(5 * difficulty);
            }
            helper.dao(Plan.class).create(plan);
        }
        return level;
    }
}
