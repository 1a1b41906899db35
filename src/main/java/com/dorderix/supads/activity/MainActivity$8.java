package com.dorderix.supads.activity;

import android.app.Activity;
import android.content.SharedPreferences;

/**
 * The comment dialog's close callback: stores the back-pressed flag and, when the dialog came from
 * a back press, closes the activity.
 */
public class MainActivity$8 implements Runnable {

    private final boolean backPressed;
    private final Activity activity;
    private final SharedPreferences sharedPreferences;

    public MainActivity$8(boolean backPressed, Activity activity, SharedPreferences sharedPreferences) {
        this.backPressed = backPressed;
        this.activity = activity;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public void run() {
        sharedPreferences.edit().putBoolean("supads.comment_dialog_backPressed", backPressed).apply();
        if (backPressed) {
            activity.finish();
        }
    }
}
