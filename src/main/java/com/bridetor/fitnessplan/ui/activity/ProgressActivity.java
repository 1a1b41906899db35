/*
 * Progress screen for one level. The level is loaded once in onCreate from the LEVEL_ID extra.
 * Day, percent and the plan button are refreshed in onResume from the stored UserStat, so changes
 * made on other screens show up on return. The button opens PlanActivity at the current day.
 */
package com.bridetor.fitnessplan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bridetor.fitnessplan.MyApplication;
import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.models.Level;
import com.bridetor.fitnessplan.models.UserStat;
import com.bridetor.fitnessplan.utils.Utils;

/**
 * The progress of one level (extra LEVEL_ID): its current day and percent, opening that day's plan.
 */
public class ProgressActivity extends BaseActivity {

    private Level level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);
        // Reads the literal key "LEVEL_ID", so callers must put the level id under exactly that
        // string.
        level = MyApplication.get(this).getHelper().dao(Level.class).queryForId(getIntent().getIntExtra("LEVEL_ID", 0));
        setTitle(level.getName(this));
        ((TextView) findViewById(R.id.textview_progress_level)).setText(level.getName(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserStat userStat = MyApplication.get(this).getHelper().getUserStat();
        // day is final so the click listener can capture it. Each resume replaces the listener, so
        // it always carries the latest day.
        final int day = userStat.getDayByLevel(level);
        int percent = userStat.getPercentByLevel(level);
        ((TextView) findViewById(R.id.textview_progress_day)).setText(String.format(Utils.getCurrentLocale(this), getString(R.string.day_n), day));
        ((TextView) findViewById(R.id.textview_progress_percent)).setText(String.format(Utils.getCurrentLocale(this), getString(R.string.n_percent), percent));
        ((ProgressBar) findViewById(R.id.progressbar_progress_level)).setProgress(percent);
        findViewById(R.id.button_progress_plan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(PlanActivity.getIntent(ProgressActivity.this, level.getId(), day));
            }
        });
    }
}
