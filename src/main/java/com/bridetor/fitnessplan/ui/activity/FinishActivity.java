/*
 * Result screen opened with a stored history id. It loads that History row and fills in the level
 * name, day and points from it. Unless ads are removed, it then adds the finish native ad view
 * from AdManager to the ad container.
 */
package com.bridetor.fitnessplan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridetor.fitnessplan.MyApplication;
import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.ad.AdManager;
import com.bridetor.fitnessplan.models.History;
import com.bridetor.fitnessplan.utils.Utils;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * The finished workout: level, day and points earned, with the finish ad when one is loaded.
 */
public class FinishActivity extends BaseActivity {

    public static final String HISTORY_ID = "HISTORY_ID";

    /**
     * The id is the History row's primary key. A missing extra falls back to 0 when it is read in
     * onCreate.
     */
    public static Intent getIntent(Context context, int historyId) {
        return new Intent(context, FinishActivity.class).putExtra(HISTORY_ID, historyId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish);
        setTitle(R.string.workout_finished);
        History history = MyApplication.get(this).getHelper().dao(History.class)
                .queryForId(getIntent().getIntExtra(HISTORY_ID, 0));
        ((TextView) findViewById(R.id.finish_level)).setText(history.getLevel().getName(this));
        ((TextView) findViewById(R.id.finish_day)).setText(getString(R.string.day_n, history.getDay()));
        ((TextView) findViewById(R.id.finish_points)).setText(getString(R.string.i_points, history.getPoints()));
        if (!Utils.isAdRemoved(this)) {
            // A null view means no ad is ready. The container is then left empty instead of
            // waiting for one.
            UnifiedNativeAdView adView = AdManager.getInstance(this).getNativeAdView(R.string.ad_unit_finish);
            if (adView != null) ((ViewGroup) findViewById(R.id.finish_ad)).addView(adView);
        }
    }
}
