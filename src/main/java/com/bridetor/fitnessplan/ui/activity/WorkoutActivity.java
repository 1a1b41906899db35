/*
 * Runs one workout session by following WorkoutViewModel's mode LiveData and swapping in the
 * matching fragment. getIntent packs the level id and day; onCreate reads them back (0 if missing)
 * and passes them to viewModel.init before observing mode. Preparation, training and rest each set
 * the title and show their own fragment, and any other mode calls finishWorkout. The screen stays
 * on throughout, back and the up arrow both go through a confirmation dialog, and
 * viewModel.isDialogOpen is set while the info dialog shows.
 */
package com.bridetor.fitnessplan.ui.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.ad.AdManager;
import com.bridetor.fitnessplan.databinding.ActivityWorkoutBinding;
import com.bridetor.fitnessplan.ui.fragment.PreparationFragment;
import com.bridetor.fitnessplan.ui.fragment.RestFragment;
import com.bridetor.fitnessplan.ui.fragment.TrainingFragment;
import com.bridetor.fitnessplan.ui.viewmodel.WorkoutViewModel;
import com.bridetor.fitnessplan.utils.UiUtils;
import com.bridetor.fitnessplan.utils.Utils;

public class WorkoutActivity extends BaseActivity {

    /**
     * Extra keys shared by getIntent and onCreate. Both values are read with getIntExtra, so
     * callers must put ints.
     */
    public static final String LEVEL_ID = "LEVEL_ID";
    public static final String DAY = "DAY";

    /**
     * These tags let updateFragment tell whether the fragment for the current mode is already in
     * the container.
     */
    public static final String TRAINING_TAG = "TRAINING_TAG";
    public static final String PREPARATION_TAG = "PREPARATION_TAG";
    public static final String REST_TAG = "REST_TAG";
    private WorkoutViewModel viewModel;
    private ActivityWorkoutBinding binding;


    public static Intent getIntent(Context context, int levelId, int day) {
        Intent intent = new Intent(context, WorkoutActivity.class);
        intent.putExtra(LEVEL_ID, levelId);
        intent.putExtra(DAY, day);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_workout);

        // Keeps the display awake while this window is shown, so the screen does not time out
        // mid-workout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setSupportActionBar(binding.tb);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        int levelId = getIntent().getIntExtra(LEVEL_ID, 0);
        int day = getIntent().getIntExtra(DAY, 0);

        viewModel = ViewModelProviders.of(this).get(WorkoutViewModel.class);
        viewModel.init(levelId, day);

        viewModel.mode.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer mode) {
                // The title counts exercises across all rounds. For example, with 5 plans, 3
                // rounds, current round 2 and plan index 3, it shows 3 + 5 × 1 = 8 out of 5 × 3 =
                // 15.
                if (mode == WorkoutViewModel.MODE_PREPARATION) {
                    setTitle(String.format(Utils.getCurrentLocale(getBaseContext()),
                            getString(R.string.exercise_i_from_n),
                            viewModel.getPlan().getIndex() + (viewModel.plans.size() * (viewModel.currentRound - 1)),
                            viewModel.plans.size() * viewModel.rounds));

                    binding.infoButton.setVisibility(View.VISIBLE);
                    binding.videoButton.setVisibility(View.VISIBLE);
                    updateFragment(new PreparationFragment(), PREPARATION_TAG);
                } else if (mode == WorkoutViewModel.MODE_TRAINING) {
                    setTitle("");

                    updateFragment(new TrainingFragment(), TRAINING_TAG);
                } else if (mode == WorkoutViewModel.MODE_REST) {
                    setTitle(R.string.rest_day);
                    // Info and video buttons are hidden during rest; the next preparation shows them
                    // again.
                    binding.infoButton.setVisibility(View.GONE);
                    binding.videoButton.setVisibility(View.GONE);

                    updateFragment(new RestFragment(), REST_TAG);
                } else {
                    finishWorkout();
                }
            }
        });

        binding.videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video link is parsed straight from the current exercise. If no app can open
                // it, the user gets the no_video_app message instead of a crash.
                try {
                    startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(viewModel.getPlan().getExercise().getVideo())));
                } catch (ActivityNotFoundException ignored) {
                    Utils.showMessage(getBaseContext(), getString(R.string.no_video_app));
                }
            }
        });

        binding.infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isDialogOpen is set before the dialog shows and is cleared only by the dismiss
                // listener below, so the view model can tell while the description is on screen.
                // The OK handler itself does nothing.
                viewModel.isDialogOpen = true;

                Dialog mInfoDialog = UiUtils.getInfoDialog(WorkoutActivity.this)
                        .setTitle(viewModel.getPlan().getExercise().getName(getBaseContext()))
                        .setMessage(viewModel.getPlan().getExercise().getDesc(getBaseContext()))
                        .setPositiveButton(android.R.string.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .show();

                mInfoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        viewModel.isDialogOpen = false;
                    }
                });

            }
        });
    }

    /**
     * Replaces the container only when no fragment with this tag is attached. A repeated mode
     * value, such as one LiveData redelivers after rotation, therefore keeps the existing fragment
     * and its state. commitAllowingStateLoss lets a mode change that arrives after
     * onSaveInstanceState go through without an exception.
     */
    private void updateFragment(Fragment fragment, String tag) {
        Fragment frag = getSupportFragmentManager().findFragmentByTag(tag);

        if (frag == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_fragment, fragment, tag)
                    .commitAllowingStateLoss();
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean result;

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onBackPressed() {
        // Back never reaches the superclass; it only opens a non-cancelable confirmation, and No
        // just closes the dialog.
        UiUtils.getInfoDialog(this)
                .setMessage(R.string.are_you_sure_you_want_to_finish)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Past the first round, the view model's finishTraining takes over. In the
                        // first round the activity simply closes, so finishWorkout is not reached
                        // from here.
                        if (viewModel.currentRound > 1)
                            viewModel.finishTraining();
                        else
                            finish();
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }


    /**
     * When ads are not removed and a loaded ad exists, the finish screen is reached through
     * IntermediaryActivity, which gets FinishActivity's class name and the history id. Otherwise
     * FinishActivity opens directly. finish() follows in both cases, so back from the finish
     * screen does not return to the workout.
     */
    public void finishWorkout() {
        if (!Utils.isAdRemoved(getBaseContext()) && AdManager.getInstance(getBaseContext()).getAd() != null && AdManager.getInstance(getBaseContext()).getAd().isLoaded()) {
            AdManager.getInstance(getBaseContext()).updateNativeAd(R.string.ad_unit_finish);
            startActivity(IntermediaryActivity.getIntent(getBaseContext(), FinishActivity.class.getName(), viewModel.history.getId()));
        } else {
            startActivity(FinishActivity.getIntent(getBaseContext(), viewModel.history.getId()));
        }
        finish();
    }
}
