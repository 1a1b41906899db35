package com.bridetor.fitnessplan.ui.fragment;

import android.view.View;

import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.ui.viewmodel.WorkoutViewModel;

/**
 * Counts down the settings' timeout before the exercise shown, then starts it.
 */
public class PreparationFragment extends StepFragment {

    @Override
    protected void setUp() {
        title.setText(R.string.workout_get_ready);
        button.setVisibility(View.GONE);
        countdown(timeout());
    }

    @Override
    protected void onCountdownEnd() {
        viewModel.mode.setValue(WorkoutViewModel.MODE_TRAINING);
    }
}
