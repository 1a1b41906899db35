/*
 * Static text screen: it inflates its layout and sets the title, with no data or actions of its
 * own.
 */
package com.bridetor.fitnessplan.ui.activity;

import android.os.Bundle;

import com.bridetor.fitnessplan.R;

/** About the programmes: a text screen. */
public class InfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        setTitle(R.string.info);
    }
}
