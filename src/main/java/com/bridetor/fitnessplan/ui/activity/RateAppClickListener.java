/*
 * Handles the rate button: it marks the app as rated, then opens this package's store page through
 * a market link, showing a message when no app can handle it.
 */
package com.bridetor.fitnessplan.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.utils.Utils;

class RateAppClickListener implements View.OnClickListener {

    final MainActivity activity;

    RateAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Marked before the launch, so the prompt stays off even if opening the store fails.
        Utils.markRated(activity.getBaseContext(), true);
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getBaseContext().getPackageName())));
        } catch (ActivityNotFoundException exception) {
            Utils.showMessage(activity.getBaseContext(), activity.getString(R.string.no_google_play));
        }
    }
}
