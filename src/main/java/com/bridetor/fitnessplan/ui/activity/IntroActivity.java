package com.bridetor.fitnessplan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bridetor.fitnessplan.R;

/** Shown on the first launch only: a short intro and a button into the app. */
public class IntroActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        findViewById(R.id.startButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntroActivity.this, MainActivity.class));
                finish();
            }
        });
    }
}
