/*
 * Shows the about layout and wires its two buttons. One opens the permission description screen
 * and the other opens the personalisation screen. Each tap starts a new activity on top of this
 * one, which is not finished.
 */
package com.dorderix.supads.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.everybody.fitness.plan.R;

/** About screen: leads to the permission list and the personalisation switch. */
public class AboutActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supads_about);
        findViewById(R.id.supads_about_btn_permission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AboutActivity.this is needed here because a plain this would be the listener.
                startActivity(new Intent(AboutActivity.this, PermissionDescribe.class));
            }
        });
        findViewById(R.id.supads_about_btn_personalize).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AboutActivity.this, PersonalizeActivity.class));
            }
        });
    }
}
