/*
 * Shows a screen with a single switch tied to the boolean preference "supads.personalize". The
 * switch starts on when the preference was never set. Each toggle is written at once, so no save
 * step is needed.
 */
package com.dorderix.supads.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.dorderix.supads.utils.PayUtils;

public class PersonalizeActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(com.everybody.fitness.plan.R.layout.supads_personalize);

        findViewById(com.everybody.fitness.plan.R.id.supads_personalize_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Switch aSwitch = findViewById(com.everybody.fitness.plan.R.id.supads_personalize_switch_ad);

        // Boolean.TRUE is the default, so a fresh install shows the switch on.
        boolean isOpen = PayUtils.getPref(PersonalizeActivity.this, "supads.personalize", Boolean.TRUE).booleanValue();
        aSwitch.setChecked(isOpen);

        final Activity activity = PersonalizeActivity.this;
        // The listener is attached after setChecked, so loading the stored value doesn't trigger a
        // write.
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PayUtils.putPref(activity, "supads.personalize", isChecked);
            }
        });

    }

}
