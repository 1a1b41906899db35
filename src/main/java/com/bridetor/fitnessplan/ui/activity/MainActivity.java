/*
 * Hosts the app's main screen: a toolbar, a row of checkable navigation items that swap fragments
 * into one container, and buttons for sharing, exercise info, promo, an external link,
 * food-history reset and sign-in or sign-out. The view model is created first and may end up null.
 * The alarm check, the start-up sync, the sign-in button state and the rate or sign-in prompts all
 * depend on it. selectedItem tracks the checked navigation item so that each click moves the
 * checked state. The activity also forwards activity results to its fragments and reports the back
 * key to the supads library.
 */
package com.bridetor.fitnessplan.ui.activity;

import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Checkable;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.dorderix.supads.activity.StartActivity;
import com.dorderix.supads.utils.MISC;
import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.databinding.ActivityMainBinding;
import com.bridetor.fitnessplan.ui.fragment.AchievementsFragment;
import com.bridetor.fitnessplan.ui.fragment.FoodFragment;
import com.bridetor.fitnessplan.ui.fragment.MainFragment;
import com.bridetor.fitnessplan.ui.fragment.SettingsFragment;
import com.bridetor.fitnessplan.ui.fragment.StatisticsFragment;
import com.bridetor.fitnessplan.ui.viewmodel.MainViewModel;
import com.bridetor.fitnessplan.utils.Utils;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

public class MainActivity extends BaseActivity {

    public static final int NOTIFICATION_ID = 1;
    /**
     * Package-private so that listener classes in this package, such as
     * RatingAttemptClickListener, can reach it. It is null when creation failed in onCreate.
     */
    MainViewModel viewModel;
    /**
     * The navigation item currently shown as checked. The click listener unchecks it before
     * checking the new one, so one item stays checked.
     */
    private Checkable selectedItem = null;

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task is brought forward and
     * the activities above it are removed.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ActivityMainBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // If the view model cannot be created, a dialog that cannot be cancelled reports the
        // database error. viewModel then stays null, which the null checks before the sync and the
        // sign-in buttons allow for.
        try {
            viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        } catch (Exception e) {
            new LovelyStandardDialog(this).setTopColorRes(R.color.colorPrimary)
                    .setButtonsColorRes(R.color.colorPrimary)
                    .setIcon(R.drawable.ic_info_outline_white_36dp)
                    .setCancelable(false)
                    .setMessage(R.string.database_error).show();
        }

        // A launch with IS_ALARM set clears all of this app's notifications and skips the sync.
        // Any other launch syncs, but only when the view model exists.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getBooleanExtra("IS_ALARM", false)) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancelAll();
            } else if (viewModel != null) {
                viewModel.sync();
            }
        }
        setSupportActionBar(binding.tb);
        // Training starts checked to match the MainFragment placed in the container further down.
        selectedItem = binding.actionTraining;
        selectedItem.setChecked(true);
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicking the item that is already checked unchecks it and then checks it again,
                // so it stays checked and its fragment is rebuilt.
                selectedItem.setChecked(false);
                ((Checkable) v).setChecked(true);
                selectedItem = (Checkable) v;
                // The food tab hides the Instagram, share, info and promo buttons and shows reset.
                // Every other tab does the opposite.
                binding.instaButton.setVisibility(v.getId() == R.id.action_food ? View.GONE : View.VISIBLE);
                binding.shareButton.setVisibility(v.getId() == R.id.action_food ? View.GONE : View.VISIBLE);
                binding.infoButton.setVisibility(v.getId() == R.id.action_food ? View.GONE : View.VISIBLE);
                binding.promoButton.setVisibility(v.getId() == R.id.action_food ? View.GONE : View.VISIBLE);
                binding.resetButton.setVisibility(v.getId() == R.id.action_food ? View.VISIBLE : View.GONE);
                // Only the button that matches the guest state changes here. The other one keeps
                // the GONE set when the screen was built.
                if (viewModel.isGuest()) {
                    binding.signInButton.setVisibility(v.getId() == R.id.action_food ? View.GONE : View.VISIBLE);
                } else {
                    binding.signOutButton.setVisibility(v.getId() == R.id.action_food ? View.GONE : View.VISIBLE);
                }
                // Each click creates a new fragment instance for the chosen tab. An id that is not
                // listed leaves the container unchanged.
                switch (v.getId()) {

                    case R.id.action_achievements:
                        updateFragment(new AchievementsFragment());
                        break;

                    case R.id.action_food:
                        updateFragment(new FoodFragment());
                        break;

                    case R.id.action_history:
                        updateFragment(new StatisticsFragment());
                        break;

                    case R.id.action_settings:
                        updateFragment(new SettingsFragment());
                        break;

                    case R.id.action_training:
                        updateFragment(new MainFragment());
                        break;

                    default:
                        break;
                }
            }

        };
        binding.actionTraining.setOnClickListener(listener);
        binding.actionAchievements.setOnClickListener(listener);
        binding.actionHistory.setOnClickListener(listener);
        binding.actionFood.setOnClickListener(listener);
        binding.actionSettings.setOnClickListener(listener);
        // Shows the training tab's fragment on first creation.
        updateFragment(new MainFragment());
        binding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "%1s%2s" are plain string conversions with minimum widths of 1 and 2. For the
                // Play Store text and a package name, both longer than that, this simply joins the
                // two.
                String header = getString(R.string.intro_app_short) + " " + getString(R.string.app_name) + ": " + String.format("%1s%2s", getString(R.string.playstore), getPackageName());

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, String.format(getString(R.string.checkout_this_app), getString(R.string.app_name)));
                sendIntent.putExtra(Intent.EXTRA_TEXT, header);
                sendIntent.setType("text/plain");
                // The chooser lets the user pick the target app each time, rather than using a
                // saved default.
                startActivity(Intent.createChooser(sendIntent, getString(R.string.share_via)));
            }
        });
        binding.infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, ExercisesActivity.class);
                startActivity(intent);
            }
        });
        binding.promoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, PromoActivity.class);
                startActivity(intent);
            }
        });
        binding.instaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First tries a view intent limited to the Instagram package. If that app is
                // missing, the same address opens in any viewer, and if nothing can handle it, a
                // short message is shown.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setPackage("com.instagram.android");
                intent.setData(Uri.parse("https://www.baidu.com"));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.baidu.com")));
                    } catch (ActivityNotFoundException ex) {
                        Utils.showMessage(getBaseContext(), "Instagram app not found");
                    }
                }
            }
        });

        binding.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reset button is visible only on the food tab.
                viewModel.resetFoodHistory();
            }
        });
        // Sets which of sign-in and sign-out is visible at start. With no view model, both keep
        // their layout state.
        if (viewModel != null) {
            binding.signInButton.setVisibility(viewModel.isGuest() ? View.VISIBLE : View.GONE);
            binding.signOutButton.setVisibility(viewModel.isGuest() ? View.GONE : View.VISIBLE);
        }
        binding.signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseContext(), SignInActivity.class);
                // NEW_TASK plus CLEAR_TASK empties the current task, so SignInActivity becomes the
                // only activity and back does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        binding.signOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While data is not yet synced, a warning appears. OK closes it and does nothing
                // more; only the sign-out button goes on.
                if (viewModel.notSynced()) {
                    new LovelyStandardDialog(MainActivity.this).setTopColorRes(R.color.colorPrimary)
                            .setButtonsColorRes(R.color.colorPrimary)
                            .setIcon(R.drawable.ic_info_outline_white_36dp)
                            .setMessage(getString(R.string.sync_in_progress))
                            .setPositiveButton(android.R.string.ok, null).setNegativeButton(R.string.sign_out, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Restarts MainActivity as the only activity of a fresh task
                                    // and then signs out, the same steps as the synced branch
                                    // below.
                                    Intent intent = new Intent(getBaseContext(), MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    viewModel.signOut();
                                }
                            }).show();
                } else {
                    Intent intent = new Intent(getBaseContext(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    viewModel.signOut();
                }
            }
        });

        // Until the app is rated, the rate prompt comes from the third launch on; each "later" puts
        // it off by three launches. Otherwise every fifth launch invites a guest to sign in.
        if (viewModel != null) {
            // attempts counts how many times "later" was chosen. For example, attempts = 1 needs
            // launchCount of at least 6. Because the rate prompt is checked first, an unrated app
            // that is due to ask at launch 15 shows the rate prompt rather than the sign-in
            // prompt.
            int attempts = PreferenceManager.getDefaultSharedPreferences(this).getInt(MainViewModel.RATING_ATTEMPT, 0);
            if (!Utils.isRated(this) && MISC.launchCount >= 3 * (attempts + 1)) {
                new LovelyStandardDialog(this).setTopColorRes(R.color.colorPrimary)
                        .setButtonsColorRes(R.color.colorPrimary)
                        .setIcon(R.drawable.ic_info_outline_white_36dp)
                        .setMessage(R.string.rate_app)
                        .setPositiveButton(R.string.rate, new RateAppClickListener(this))
                        .setNegativeButton(R.string.later, new RatingAttemptClickListener(this)).show();
            } else if (viewModel.isGuest() && MISC.launchCount % 5 == 0) {
                new LovelyStandardDialog(this).setTopColorRes(R.color.colorPrimary)
                        .setButtonsColorRes(R.color.colorPrimary)
                        .setIcon(R.drawable.ic_info_outline_white_36dp)
                        .setMessage(R.string.sign_in_to_sync)
                        .setPositiveButton(R.string.sign_in, new SignInClickListener(this))
                        .setNegativeButton(R.string.later, null).show();
            }
        }

        // Hands this activity to the supads library's main-launch hook and places its VIP icon and
        // banner in views whose ids come from the R class of the com.everybody.fitness.plan
        // package.
        com.dorderix.supads.activity.MainActivity.onMainLaunch(this);
        com.dorderix.supads.activity.MainActivity.setupForVipIcon(this, com.everybody.fitness.plan.R.id.vip_icon_main_page);
        com.dorderix.supads.activity.MainActivity.setupForVipBanner(this, com.everybody.fitness.plan.R.id.vip_banner_main_page);
    }

    /**
     * commitAllowingStateLoss does not throw if the activity's state was already saved. The cost
     * is that the swap can be missing when the activity is later restored from that saved state.
     */
    private void updateFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container_fragment, fragment).commitAllowingStateLoss();
    }

    /**
     * Every attached fragment receives every result, so each fragment has to check requestCode
     * itself. Null entries in the fragment list are skipped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    /**
     * The back key is reported to StartActivity.onEventExit. Since super.onKeyDown is never called
     * and false is returned for every key, Activity's own key-down handling does not run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            StartActivity.onEventExit(this);
        }
        return false;
    }
}
