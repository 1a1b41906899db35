/*
 * Holds a MainActivity and, on each click, reads that activity's base context.
 */
package com.bridetor.fitnessplan.ui.activity;

import android.view.View;

class ContextClickListener implements View.OnClickListener {

    final MainActivity activity;

    ContextClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getBaseContext();
    }
}
