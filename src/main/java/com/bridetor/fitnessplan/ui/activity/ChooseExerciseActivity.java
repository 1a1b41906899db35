/*
 * First step of adding an exercise. It lists all exercises by localized name and opens
 * AddExerciseActivity for the one tapped, with a default amount and position -1. When that screen
 * returns OK, this one finishes with the same result data, so its own caller receives the exercise
 * id, position and amount. A cancelled amount screen comes back here and leaves the list open.
 */
package com.bridetor.fitnessplan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.bridetor.fitnessplan.MyApplication;
import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.models.Exercise;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the exercises; the one picked goes to AddExerciseActivity, whose result is handed back as this one's.
 */
public class ChooseExerciseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_exercise);
        setTitle(R.string.ownplan_choose_exercise);
        final List<Exercise> exercises = MyApplication.get(this).getHelper().dao(Exercise.class).queryForAll();
        // Names are built in query order, so a list position maps straight back to the same index
        // in exercises.
        ArrayList<String> names = new ArrayList<>();
        for (Exercise exercise : exercises) {
            names.add(exercise.getName(this));
        }
        ListView list = findViewById(R.id.exercises);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Exercise exercise = exercises.get(position);
                // The default amount is 30 for timed exercises and 10 for others. Position -1 is
                // passed as AddExerciseActivity expects for a new entry.
                startActivityForResult(AddExerciseActivity.getIntent(ChooseExerciseActivity.this, exercise.getId(),
                        exercise.isTimed() ? 30 : 10, -1), OwnPlanActivity.REQUEST_EXERCISE_DIALOG);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OwnPlanActivity.REQUEST_EXERCISE_DIALOG && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
