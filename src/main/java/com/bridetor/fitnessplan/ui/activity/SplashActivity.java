/*
 * Waits briefly, then routes to IntroActivity on the first launch or to MainActivity on later
 * ones.
 */
package com.bridetor.fitnessplan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.bridetor.fitnessplan.utils.AlarmUtils;
import com.bridetor.fitnessplan.utils.Utils;

public class SplashActivity extends AppCompatActivity {

    public static final String TAG = SplashActivity.class.getCanonicalName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Sleeping 250 ms blocks the main thread inside onCreate; an interrupt is only logged,
            // and routing continues.
            Thread.sleep(250);
        } catch (InterruptedException e) {
            Log.e(TAG, e.getMessage());
        }

        Class<?> cls;
        // On the first launch, the alarm is set and the intro flag is saved before IntroActivity
        // starts. Later launches skip both steps and go straight to MainActivity.
        if (!Utils.isIntroShown(getBaseContext())) {
            cls = IntroActivity.class;
            AlarmUtils.setAlarm(getBaseContext(), 8, 0);
            Utils.markIntroShown(getBaseContext(), true);
        } else
            cls = MainActivity.class;

        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }
}
