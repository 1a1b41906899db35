/*
 * Offers three buttons, each of which builds a random training level of a given difficulty and
 * opens it in PlanActivity. onCreate binds activity_random and gets the RandomTrainingViewModel
 * scoped to this activity. It then wires easy, medium and hard to createRandomLevel with 1, 2 and
 * 3. The new level's id, with 1 as the last argument, goes to PlanActivity.getIntent, so each tap
 * creates a fresh level before navigating.
 */
package com.bridetor.fitnessplan.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.databinding.ActivityRandomBinding;
import com.bridetor.fitnessplan.models.Level;
import com.bridetor.fitnessplan.ui.viewmodel.RandomTrainingViewModel;
import com.bridetor.fitnessplan.utils.Utils;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class RandomTrainingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActivityRandomBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_random);

        final RandomTrainingViewModel viewModel = ViewModelProviders.of(this).get(RandomTrainingViewModel.class);

        // createRandomLevel runs on the click thread, and the Level it returns must be non-null
        // because getId is called on it directly.
        binding.easyOwnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Level level = viewModel.createRandomLevel(1);
                startActivity(PlanActivity.getIntent(getBaseContext(), level.getId(), 1));
            }
        });

        binding.mediumOwnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Level level = viewModel.createRandomLevel(2);
                startActivity(PlanActivity.getIntent(getBaseContext(), level.getId(), 1));
            }
        });

        // Hard maps to difficulty 3. Pressing a button twice creates two separate levels and
        // starts PlanActivity twice.
        binding.hardOwnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Level level = viewModel.createRandomLevel(3);
                startActivity(PlanActivity.getIntent(getBaseContext(), level.getId(), 1));
            }
        });

        if (!Utils.isAdRemoved(this)) { // only when the user hasn't bought ad removal
            UnifiedNativeAdView adView = null;
            if (false) {
                ((View) binding.adViewContainer.getParent().getParent()).setVisibility(View.VISIBLE);
                binding.adViewContainer.removeAllViews();
                adView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                binding.adViewContainer.addView(adView);
            }
        }
    }
}
