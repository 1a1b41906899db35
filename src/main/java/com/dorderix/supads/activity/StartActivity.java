package com.dorderix.supads.activity;

import android.app.Activity;

public class StartActivity {

    /** The exit event: the activity closes. */
    public static void onEventExit(Activity activity) {
        activity.finish();
    }
}
