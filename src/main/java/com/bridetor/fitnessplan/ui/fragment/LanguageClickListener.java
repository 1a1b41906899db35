/*
 * Shows a language-picker dialog when the language row on the settings screen is tapped. It
 * inflates a spinner layout and preselects the index it was given. It then hands the spinner, the
 * dialog and itself to a LanguageConfirmListener, which reads the chosen index and the shared key
 * array.
 */
package com.bridetor.fitnessplan.ui.fragment;

import android.view.View;
import android.widget.Spinner;

import com.bridetor.fitnessplan.R;
import com.yarolegovich.lovelydialog.LovelyCustomDialog;

class LanguageClickListener implements View.OnClickListener {
    final SettingsFragment fragment;
    final int pos;
    final String[] languagesKeys;

    LanguageClickListener(SettingsFragment fragment, int pos, String[] languagesKeys) {
        this.fragment = fragment;
        this.pos = pos;
        this.languagesKeys = languagesKeys;
    }

    @Override public void onClick(View v) {
        View child =
                fragment.getLayoutInflater().inflate(R.layout.settings_language, null);

        Spinner spinner = child.findViewById(R.id.spinner);
        // The spinner entries must line up with languagesKeys one for one, because the confirm
        // step uses the spinner position directly as an index into that array.
        spinner.setSelection(pos);

        final LovelyCustomDialog dialog =
                new LovelyCustomDialog(fragment.getContext());
        dialog.setView(child)
                .setTopColorRes(R.color.colorPrimary)
                .setTitle(fragment.getContext().getString(R.string.language))
                .setListener(R.id.ld_btn_yes, new LanguageConfirmListener(this, spinner, dialog));

        dialog.show();
    }
}
