package com.bridetor.fitnessplan.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.utils.Utils;

public class PromoActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo);

        setTitle(R.string.other_apps);

        // These lookups have no null checks. Every id must exist in activity_promo, or the
        // setOnClickListener calls below throw.
        final Button plank = findViewById(R.id.button_install_plank);
        final Button pushups = findViewById(R.id.button_install_pushups);
        final Button abs = findViewById(R.id.button_install_abs);
        final Button butt = findViewById(R.id.button_install_butt);
        final Button arms = findViewById(R.id.button_install_arms);


        plank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + "plank.challenge.workout.exercise.plank")));
                } catch (ActivityNotFoundException ignored) {
                    // The message is shown with the base context. The listener keeps no state, so
                    // repeated taps just fire the same intent again.
                    Utils.showMessage(getBaseContext(), getString(R.string.no_google_play));
                }
            }
        });

        // Same pattern as the plank button; only the package id differs. A new store button needs
        // its own id in activity_promo and a listener of this shape.
        pushups.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + "pushupsworkout.chestworkout.pushupsapp.pushups")));
                } catch (ActivityNotFoundException ignored) {
                    Utils.showMessage(getBaseContext(), getString(R.string.no_google_play));
                }
            }
        });

        abs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + "waistworkout.absexercises.bellyfatworkout.absworkout")));
                } catch (ActivityNotFoundException ignored) {
                    Utils.showMessage(getBaseContext(), getString(R.string.no_google_play));
                }
            }
        });

        butt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + "ru.disav.legsandbuttocksworkout")));
                } catch (ActivityNotFoundException ignored) {
                    Utils.showMessage(getBaseContext(), getString(R.string.no_google_play));
                }
            }
        });

        // Last of the five buttons. Like the others, it offers no other route than the market
        // intent, so without a store app the user sees only the message.
        arms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + "armsworkout.backworkout.armsexercise.upperbodyworkout")));
                } catch (ActivityNotFoundException ignored) {
                    Utils.showMessage(getBaseContext(), getString(R.string.no_google_play));
                }
            }
        });
    }
}
