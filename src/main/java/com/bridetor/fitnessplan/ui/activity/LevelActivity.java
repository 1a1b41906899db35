/*
 * Lists the levels of one training and lets the user open them or buy locked ones. The training id
 * comes from the launching intent, and the view model supplies the level list for the adapter plus
 * a stream of user stats that is pushed into the adapter on each change. Tapping an open level
 * starts ProgressActivity for it. Tapping a locked level shows a dialog that either offers to
 * unlock it for its price or, when the balance is too low, states the price and the current
 * balance.
 */
package com.bridetor.fitnessplan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.databinding.ActivityLevelsBinding;
import com.bridetor.fitnessplan.models.Level;
import com.bridetor.fitnessplan.models.UserStat;
import com.bridetor.fitnessplan.ui.adapter.LevelAdapter;
import com.bridetor.fitnessplan.ui.viewmodel.LevelViewModel;
import com.bridetor.fitnessplan.utils.UiUtils;
import com.bridetor.fitnessplan.utils.Utils;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

public class LevelActivity extends BaseActivity {

    /**
     * Intent extra key for the training whose levels are shown.
     */
    public static final String TRAINING_ID = "TRAINING_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActivityLevelsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_levels);
        setTitle(R.string.programs);

        // A launch without this extra falls back to training id 0.
        final int trainingId = getIntent().getIntExtra(TRAINING_ID, 0);
        final LevelViewModel viewModel = ViewModelProviders.of(this).get(LevelViewModel.class);
        final LevelAdapter adapter = new LevelAdapter(getBaseContext(), viewModel.getLevels(trainingId));

        // The adapter reports two kinds of taps: onOpenClick for an available level and
        // onLockedClick for a locked one.
        adapter.setListener(new LevelAdapter.OnItemClickListener() {
            @Override
            public void onOpenClick(Level level) {
                Intent intent = new Intent(LevelActivity.this, ProgressActivity.class);
                intent.putExtra("LEVEL_ID", level.getId());
                startActivity(intent);
            }

            @Override
            public void onLockedClick(final Level level) {
                String message;
                // Computed once so the message text and the set of buttons below come from the
                // same check.
                boolean enoughMoney = viewModel.enoughMoney(level);
                if (enoughMoney) {
                    message = String.format(Utils.getCurrentLocale(getBaseContext()), getString(R.string.confirm_level_buying), level.getPrice());
                } else {
                    // Joins the formatted price sentence, ". ", the balance label, ": " and the
                    // formatted balance, each formatted in the device's current locale.
                    message = String.format(Utils.getCurrentLocale(getBaseContext()), getString(R.string.you_need_i_points_for_level), level.getPrice()) + ". "
                            + getString(R.string.your_balance) + ": " + String.format(Utils.getCurrentLocale(getBaseContext()), getString(R.string.i_points), viewModel.getBalance());
                }
                LovelyStandardDialog dialog = UiUtils.getInfoDialog(LevelActivity.this)
                        .setTitle(level.getName(getBaseContext()))
                        .setMessage(message);
                // Only an affordable level gets an OK that unlocks it plus a "later" button.
                // Otherwise OK just closes the dialog.
                if (enoughMoney) {
                    dialog.setPositiveButton(android.R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            viewModel.unlockLevel(level);
                        }
                    }).setNegativeButton(R.string.later, null);
                } else {
                    dialog.setPositiveButton(android.R.string.ok, null);
                }
                dialog.show();
            }

        });
        binding.levelContainer.setAdapter(adapter);
        binding.levelContainer.setLayoutManager(new LinearLayoutManager(getBaseContext()));

        // The observation is bound to this activity's lifecycle, so the adapter gets each new
        // UserStat only while the screen is alive.
        viewModel.getUserStatObservable().observe(this, new Observer<UserStat>() {
            @Override
            public void onChanged(UserStat userStat) {
                adapter.setUserStat(userStat);
            }
        });
        if (!Utils.isAdRemoved(this)) {
            final UnifiedNativeAdView adView = null;

            if (adView != null) {
                ((View) binding.adViewContainer.getParent().getParent()).setVisibility(View.VISIBLE);
                binding.adViewContainer.removeAllViews();
                adView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                binding.adViewContainer.addView(adView);
            }
        }
    }

}
