package com.bridetor.fitnessplan.ui.fragment;

import android.view.View;

import com.bridetor.fitnessplan.MyApplication;
import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.ui.viewmodel.WorkoutViewModel;

/**
 * Rest between rounds, showing the next exercise. After the countdown it starts by itself only when
 * the settings say so; the button starts it at any time.
 */
public class RestFragment extends StepFragment {

    @Override
    protected void setUp() {
        title.setText(R.string.workout_next);
        button.setText(R.string.workout_start);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.mode.setValue(WorkoutViewModel.MODE_PREPARATION);
            }
        });
        countdown(timeout());
    }

    @Override
    protected void onCountdownEnd() {
        if (MyApplication.get(getContext()).getHelper().getSettings().getStartTrainingAfterRest() == 1) {
            viewModel.mode.setValue(WorkoutViewModel.MODE_PREPARATION);
        }
    }
}
