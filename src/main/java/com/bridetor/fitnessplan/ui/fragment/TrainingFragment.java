package com.bridetor.fitnessplan.ui.fragment;

import android.view.View;

import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.models.Plan;

/**
 * The exercise: a timed one counts down and moves on, one with repeats waits for the done button.
 */
public class TrainingFragment extends StepFragment {

    @Override
    protected void setUp() {
        Plan plan = viewModel.getPlan();
        title.setVisibility(View.GONE);
        if (plan.getTime() > 0) {
            button.setVisibility(View.GONE);
            countdown(plan.getTime());
        } else {
            counter.setText(plan.getTimes(getContext()));
            button.setText(R.string.workout_done);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.next();
                }
            });
        }
    }

    @Override
    protected void onCountdownEnd() {
        viewModel.next();
    }
}
