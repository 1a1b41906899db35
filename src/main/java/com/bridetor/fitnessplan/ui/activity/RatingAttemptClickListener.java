/*
 * Handles the rate prompt's "later" button by having MainActivity's view model raise the stored
 * count of rating attempts.
 */
package com.bridetor.fitnessplan.ui.activity;

import android.view.View;

class RatingAttemptClickListener implements View.OnClickListener {

    final MainActivity activity;

    RatingAttemptClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.viewModel.increaseRatingAttempt();
    }
}
