/*
 * Shared base for workout steps. onCreateView binds the title, counter and button, and shows the
 * current plan's exercise name from the activity-wide WorkoutViewModel. It then calls the
 * subclass's setUp, which may start countdown. The tick runnable runs on the main looper once a
 * second and calls onCountdownEnd at zero. onDestroyView removes pending ticks so a closed step no
 * longer fires.
 */
package com.bridetor.fitnessplan.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.bridetor.fitnessplan.MyApplication;
import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.ui.viewmodel.WorkoutViewModel;

/**
 * A step of the workout: a title, the current exercise, a counter and a button. The countdown
 * stands still while the activity's info dialog is open.
 */
public abstract class StepFragment extends BaseFragment {

    protected WorkoutViewModel viewModel;
    protected TextView title;
    protected TextView counter;
    protected Button button;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Seconds left in the running countdown, shared by countdown and tick.
     */
    private int left;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // While the dialog is open the tick still reschedules itself but does not decrement,
            // so the count pauses rather than stops.
            if (!viewModel.isDialogOpen) left--;
            counter.setText(String.valueOf(left));
            // Example: countdown(3) shows 3, then 2, 1 and 0 at one-second steps, and calls
            // onCountdownEnd once 0 is shown.
            if (left > 0) {
                handler.postDelayed(this, 1000);
            } else {
                onCountdownEnd();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_workout_step, container, false);
        viewModel = ViewModelProviders.of(getActivity()).get(WorkoutViewModel.class);
        title = view.findViewById(R.id.step_title);
        counter = view.findViewById(R.id.step_counter);
        button = view.findViewById(R.id.step_button);
        ((TextView) view.findViewById(R.id.step_name)).setText(viewModel.getPlan().getExercise().getName(getContext()));
        setUp();
        return view;
    }

    protected abstract void setUp();

    protected void onCountdownEnd() {
    }

    protected void countdown(int seconds) {
        left = seconds;
        counter.setText(String.valueOf(left));
        handler.postDelayed(tick, 1000);
    }

    protected int timeout() {
        return MyApplication.get(getContext()).getHelper().getSettings().getTimeout();
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(tick);
        super.onDestroyView();
    }
}
