/*
 * Sits between a finished step and the next screen. If AdManager holds a loaded interstitial, it
 * shows the ad and moves on when the ad closes; otherwise it moves on at once. The next activity
 * is named by class name and receives the same HISTORY_ID. This activity then finishes so it does
 * not stay on the back stack.
 */
package com.bridetor.fitnessplan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bridetor.fitnessplan.ad.AdManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows the loaded interstitial, then opens the named screen with the history id.
 */
public class IntermediaryActivity extends BaseActivity {

    public static final String CLASS_NAME = "CLASS_NAME";

    public static Intent getIntent(Context context, String className, int historyId) {
        return new Intent(context, IntermediaryActivity.class)
                .putExtra(CLASS_NAME, className)
                .putExtra(FinishActivity.HISTORY_ID, historyId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InterstitialAd ad = AdManager.getInstance(this).getAd();
        if (ad != null && ad.isLoaded()) {
            ad.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    openNext();
                }
            });
            ad.show();
        } else {
            openNext();
        }
    }

    private void openNext() {
        // Uses FinishActivity's HISTORY_ID key on both ends, so the target screen must read that
        // key.
        startActivity(new Intent().setClassName(this, getIntent().getStringExtra(CLASS_NAME))
                .putExtra(FinishActivity.HISTORY_ID, getIntent().getIntExtra(FinishActivity.HISTORY_ID, 0)));
        finish();
    }
}
