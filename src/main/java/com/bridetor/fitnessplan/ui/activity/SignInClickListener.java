/*
 * Opens SignInActivity from the given MainActivity without task flags, so MainActivity stays
 * beneath it on the back stack.
 */
package com.bridetor.fitnessplan.ui.activity;

import android.content.Intent;
import android.view.View;

class SignInClickListener implements View.OnClickListener {

    final MainActivity activity;

    SignInClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity.getBaseContext(), SignInActivity.class));
    }
}
