package com.dorderix.supads.activity;

import android.content.Intent;
import android.view.View;

/** The about icon: opens AboutActivity. */
public class MainActivity$6 implements View.OnClickListener {

    private final MainActivity activity;

    public MainActivity$6(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }
}
