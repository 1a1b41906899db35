/*
 * Shows one day of a level. It reads the level id and day from the intent and titles the screen
 * with the level's name and "Day n". It then inflates one row per Plan that the helper returns for
 * that level and day, each with the exercise name and its times text. The start button hands the
 * same level id and day to WorkoutActivity.
 */
package com.bridetor.fitnessplan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridetor.fitnessplan.MyApplication;
import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.models.Level;
import com.bridetor.fitnessplan.models.Plan;
import com.bridetor.fitnessplan.utils.Utils;

import java.util.List;

/**
 * The plans of one day of a level, in order, with a button starting the workout.
 */
public class PlanActivity extends BaseActivity {

    private static final String LEVEL_ID = "LEVEL_ID";
    private static final String DAY = "DAY";

    /**
     * The keys are private, so this is the way to build a valid intent. Day is 1-based, as
     * ProgressActivity and MainFragment pass it.
     */
    public static Intent getIntent(Context context, int levelId, int day) {
        Intent intent = new Intent(context, PlanActivity.class);
        intent.putExtra(LEVEL_ID, levelId);
        intent.putExtra(DAY, day);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan);
        final int levelId = getIntent().getIntExtra(LEVEL_ID, 0);
        final int day = getIntent().getIntExtra(DAY, 0);
        Level level = MyApplication.get(this).getHelper().dao(Level.class).queryForId(levelId);
        setTitle(level.getName(this));
        ((TextView) findViewById(R.id.textview_plan_day)).setText(String.format(Utils.getCurrentLocale(this), getString(R.string.day_n), day));

        // Rows are added in the order getPlans returns them. An empty list leaves the container
        // empty, and the start button still works.
        List<Plan> plans = MyApplication.get(this).getHelper().getPlans(levelId, day);
        ViewGroup container = findViewById(R.id.plan_container);
        for (Plan plan : plans) {
            View row = getLayoutInflater().inflate(R.layout.plan_item, container, false);
            ((TextView) row.findViewById(R.id.textview_plan_exercise)).setText(plan.getExercise().getName(this));
            ((TextView) row.findViewById(R.id.textview_plan_times)).setText(plan.getTimes(this));
            container.addView(row);
        }
        findViewById(R.id.button_plan_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WorkoutActivity.getIntent(PlanActivity.this, levelId, day));
            }
        });
    }
}
