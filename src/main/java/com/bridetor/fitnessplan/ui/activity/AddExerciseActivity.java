/*
 * Lets the user set the amount of one exercise and returns it to the caller as the activity
 * result. The intent carries the exercise id, a starting amount and a position. The screen loads
 * the exercise to show its name and a seconds-or-repeats hint. On OK it returns a copy of the
 * launching intent with AMOUNT replaced, so the caller gets back the exercise id and position it
 * sent.
 */
package com.bridetor.fitnessplan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bridetor.fitnessplan.MyApplication;
import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.models.Exercise;

/**
 * Sets the amount (seconds for a timed exercise, else repeats) of one exercise. position -1 means a new plan.
 */
public class AddExerciseActivity extends BaseActivity {

    public static final String EXERCISE_ID = "EXERCISE_ID";
    public static final String AMOUNT = "AMOUNT";
    public static final String POSITION = "POSITION";

    /**
     * Builds the launch intent. Callers read the same three keys back from the result data.
     */
    public static Intent getIntent(Context context, int exerciseId, int amount, int position) {
        Intent intent = new Intent(context, AddExerciseActivity.class);
        intent.putExtra(EXERCISE_ID, exerciseId);
        intent.putExtra(AMOUNT, amount);
        intent.putExtra(POSITION, position);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_exercise);
        Exercise exercise = MyApplication.get(this).getHelper().dao(Exercise.class)
                .queryForId(getIntent().getIntExtra(EXERCISE_ID, 0));
        ((TextView) findViewById(R.id.exercise_name)).setText(exercise.getName(this));
        final EditText amount = findViewById(R.id.amount);
        amount.setHint(exercise.isTimed() ? R.string.ownplan_seconds : R.string.ownplan_repeats);
        amount.setText(String.valueOf(getIntent().getIntExtra(AMOUNT, 0)));
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field keeps the screen open and returns nothing. Without this check,
                // Integer.parseInt would throw on the empty string.
                if (amount.length() == 0) {
                    return;
                }
                // Copying the launching intent keeps EXERCISE_ID and POSITION in the result, so
                // the caller can tell which exercise and row the new amount belongs to.
                Intent data = new Intent(getIntent());
                data.putExtra(AMOUNT, Integer.parseInt(amount.getText().toString()));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
