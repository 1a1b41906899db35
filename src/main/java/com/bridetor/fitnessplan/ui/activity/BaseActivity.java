/*
 * Common parent for the app's activities. It swaps in a context whose locale is the language
 * stored in the default shared preferences, so every subclass's resources resolve in that
 * language.
 */
package com.bridetor.fitnessplan.ui.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class BaseActivity extends AppCompatActivity {

    /** Applies the language picked in settings (stored under "language"), if any. */
    @Override
    protected void attachBaseContext(Context base) {
        String language = PreferenceManager.getDefaultSharedPreferences(base).getString("language", null);
        if (language != null) {
            // Works on a copy of the current configuration so that only the locale changes.
            Configuration configuration = new Configuration(base.getResources().getConfiguration());
            configuration.setLocale(new Locale(language));
            base = base.createConfigurationContext(configuration);
        }
        super.attachBaseContext(base);
    }
}
