/*
 * Saves the language picked in the dialog and restarts the app. The spinner position indexes the
 * key array held by the parent listener. The key is stored under "language" in the default shared
 * preferences. The launcher activity is then relaunched in a fresh task and the process exits.
 */
package com.bridetor.fitnessplan.ui.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Spinner;

import com.yarolegovich.lovelydialog.LovelyCustomDialog;

class LanguageConfirmListener implements View.OnClickListener {
    final LanguageClickListener parent;
    final Spinner spinner;
    final LovelyCustomDialog dialog;

    LanguageConfirmListener(LanguageClickListener parent, Spinner spinner,
            LovelyCustomDialog dialog) {
        this.parent = parent;
        this.spinner = spinner;
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        int selected = spinner.getSelectedItemPosition();
        String newLang = parent.languagesKeys[selected];
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(parent.fragment.getContext());
        // commit() writes synchronously and returns only after the value is stored, which is
        // needed because the process is ended a few lines later.
        sp.edit().putString("language", newLang).commit();

        PackageManager packageManager = parent.fragment.getContext().getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(parent.fragment.getContext().getPackageName());
        ComponentName componentName = intent.getComponent();
        // makeRestartActivityTask builds an intent that clears the existing task and starts the
        // launch activity as its root, so the app comes back up from its entry screen.
        Intent mainIntent = Intent.makeRestartActivityTask(componentName);
        parent.fragment.getContext().startActivity(mainIntent);
        System.exit(0);

        dialog.dismiss();
    }
}
