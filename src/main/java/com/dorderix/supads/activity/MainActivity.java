/*
 * Runs the module's main screen and exposes static helpers that other screens can call with any
 * Activity: VIP icon and banner setup, the forced VIP dialog and the launch-time rating dialog.
 * onCreate wires the buttons to rating, exit, account, about and VIP actions. It also puts an
 * about icon in the top-right corner of the content root, then runs onMainLaunch. State shared
 * between launches lives in SharedPreferences: a per-day dialog counter, the last-dialog
 * timestamp, a back-pressed flag and an after-comment flag. The rest comes from MISC's static
 * settings and the CommentDialog singleton. The layout must be set before any findViewById call.
 */
package com.dorderix.supads.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorderix.supads.utils.MISC;
import com.dorderix.supads.utils.PayUtils;
import com.everybody.fitness.plan.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supads_main);

        // Walks the ContextWrapper chain looking for an Activity. Because this is itself an
        // Activity, the first pass matches, so the context view is always attached to this
        // activity.
        for (Context context = this; (context instanceof ContextWrapper); context = ((ContextWrapper) context).getBaseContext()) {
            if (context instanceof Activity) {
                Activity mainActivity = (Activity) context;
                MISC.attachView(mainActivity, mainActivity.findViewById(R.id.supads_main_context_id));
                break;
            }
        }
        MISC.attachView(this, findViewById(R.id.supads_main_activity_id));

        MISC.attachView(this, findViewById(R.id.supads_main_activity_view));

        final MainActivity mainActivity = this;
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMainLaunch(mainActivity);
            }
        };

        // The rate-us button re-runs the same launch check, so it can show the rating dialog only
        // when that check's random and daily limits allow.
        findViewById(R.id.supads_main_rateus).setOnClickListener(onClickListener);

        View.OnClickListener onClickListenerBtnComment = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity.onEventExit(mainActivity);
            }
        };

        findViewById(R.id.supads_main_btn_comment).setOnClickListener(onClickListenerBtnComment);
        View.OnClickListener onClickListenerBtnMyVip = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mainActivity, AccountActivity.class);
                startActivity(intent);
            }
        };

        findViewById(R.id.supads_main_btn_my_vip).setOnClickListener(onClickListenerBtnMyVip);


        // The icon sits at the top-right of a RelativeLayout parent. These rules only apply if the
        // icon ends up in one, which the branch below ensures.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        ImageView imageView = new ImageView(this);
        imageView.setId(View.generateViewId());
        imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.supads_ic_about));
        imageView.setLayoutParams(lp);
        imageView.setOnClickListener(new AboutIconClickListener(this));

        ViewGroup viewGroup = findViewById(android.R.id.content);
        if (viewGroup != null && viewGroup.getChildCount() > 0) {

            View view = viewGroup.getChildAt(0);

            // This is an exact class-name match, so a subclass of RelativeLayout fails it and gets
            // wrapped like any other root.
            if (view.getClass().getName().equals("android.widget.RelativeLayout")) {
                ((RelativeLayout)view).addView(imageView);
            } else {
                // Only the first child is carried into the new RelativeLayout. Re-parenting keeps
                // the original view tree, so the findViewById calls made after this still find the
                // buttons.
                viewGroup.removeAllViews();
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                RelativeLayout relativeLayout = new RelativeLayout(this);
                relativeLayout.setLayoutParams(layoutParams);
                relativeLayout.addView(view);
                relativeLayout.addView(imageView);
                // Replacing the content view here happens before onMainLaunch, so any rating
                // dialog shows over the final layout.
                setContentView(relativeLayout);
            }

        }


        onMainLaunch(this);

        View.OnClickListener onClickListenerBtnAbout = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mainActivity, AboutActivity.class);
                startActivity(intent);
            }
        };
        findViewById(R.id.supads_main_btn_about).setOnClickListener(onClickListenerBtnAbout);

        View.OnClickListener onClickListenerBtnPopupVip = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupVipDialog(mainActivity);
            }
        };
        findViewById(R.id.supads_main_btn_popup_vip).setOnClickListener(onClickListenerBtnPopupVip);

        // The test views receive the same VIP setup that other screens use.
        setupForVipIcon(this, R.id.supads_main_test_gif);
        setupForVipBanner(this, R.id.supads_main_test_banner);
    }

    /**
     * Returns the first Activity found by unwrapping the view's context. It returns null for a
     * null view or when no Activity is in the chain.
     */
    public static Activity getActivityFromView(View view) {
        Context context;
        if (view != null) {
            context = view.getContext();
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        return null;
    }

    /**
     * The banner needs both VIP and payment enabled, otherwise it is hidden. When shown, a click
     * opens AccountActivity and its image comes from the "pic_vipbanner" entry through PayUtils.
     */
    public static void setupForVipBanner(final Activity activity, int viewId) {

        View view = activity.findViewById(viewId);
        if (!PayUtils.isVipEnabled(activity) || !PayUtils.isPayEnabled(activity)) {
            view.setVisibility(View.GONE);
        } else {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, AccountActivity.class);
                    activity.startActivity(intent);
                }
            });
            PayUtils.updateImageView(activity, view, "pic_vipbanner");
        }

    }

    /**
     * Same as the Activity overload, but the target is searched inside the given view, and the
     * Activity is resolved from that view's context.
     */
    public static void setupForVipBanner(View view, int viewId) {

        final View targetView = view.findViewById(viewId);
        final Activity activity = getActivityFromView(view);
        if (!PayUtils.isVipEnabled(activity) || !PayUtils.isPayEnabled(activity)) {
            targetView.setVisibility(View.GONE);
        } else {
            targetView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, AccountActivity.class);
                    activity.startActivity(intent);
                }
            });
            PayUtils.updateImageView(activity, targetView, "pic_vipbanner");
        }

    }

    /**
     * Unlike the banner, the icon only needs VIP enabled. The payment switch does not hide it.
     */
    public static void setupForVipIcon(final Activity activity, int viewId) {

        View view = activity.findViewById(viewId);
        if (!PayUtils.isVipEnabled(activity)) {
            view.setVisibility(View.GONE);
        } else {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, AccountActivity.class);
                    activity.startActivity(intent);
                }
            });
            PayUtils.updateImageView(activity, view, "pic_vipicon");
        }
    }

    /**
     * View-based variant: finds the target under view and resolves the Activity through
     * getActivityFromView.
     */
    public static void setupForVipIcon(View view, int viewId) {

        final View targetView = view.findViewById(viewId);
        final Activity activity = getActivityFromView(view);
        if (!PayUtils.isVipEnabled(activity)) {
            targetView.setVisibility(View.GONE);
        } else {
            targetView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, AccountActivity.class);
                    activity.startActivity(intent);
                }
            });
            PayUtils.updateImageView(activity, targetView, "pic_vipicon");
        }
    }

    /**
     * Returns true only when payment and VIP are both enabled and the stored pay config JSON has
     * force_open_pay equal to 1, in which case EnjoyVipDialog is shown. An empty config, malformed
     * JSON or a missing key (optInt gives 0) all return false.
     */
    public static boolean popupVipDialog(Activity activity) {

        if (PayUtils.isPayEnabled(activity) && PayUtils.isVipEnabled(activity)) {

            int forcePopup = 0;
            String payConfigContent = PayUtils.getPref(activity, "supads.payconfig", "");
            if (!payConfigContent.isEmpty()) {
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(payConfigContent);
                    int forceOpenPay = jsonObject.optInt("force_open_pay");
                    if (forceOpenPay == 1) {
                        forcePopup = 1;
                    }
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            }

            if (forcePopup != 0) {
                EnjoyVipDialog.getInstance().show(activity);
                return true;
            }

        }

        return false;
    }

    /**
     * Decides at launch whether to show the rating dialog. Once launchCount reaches
     * commentDialogMinLaunch, it shows only if all of these hold: today's count is under
     * commentDialogMaxDaily, a random draw passes commentDialogRate, and no dialog appeared in the
     * last 5 seconds. It separately raises the after-comment flag once launchCount reaches
     * afterCommentMinLaunch.
     */
    public static void onMainLaunch(final Activity activity) {

        if (MISC.launchCount >= MISC.commentDialogMinLaunch) {

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String date = format.format(new Date(System.currentTimeMillis()));

            SharedPreferences sharedPreferences = activity.getSharedPreferences("supads.comment_dialog_backPressed", MODE_PRIVATE);
            boolean backPressed = sharedPreferences.getBoolean("supads.comment_dialog_backPressed", false);

            SharedPreferences preferences = activity.getSharedPreferences("supads.last_dialog", MODE_PRIVATE);
            long lastDialogShowTs = preferences.getLong("supads.last_dialog", 0L);
            // A dialog shown less than 5000 ms ago blocks this one, so two launches in quick
            // succession can't stack dialogs.
            int dialogShowRecently = (System.currentTimeMillis() - lastDialogShowTs < 5000) ? 1: 0;

            SharedPreferences sPref = activity.getSharedPreferences("supads.comment_dialog_count", MODE_PRIVATE);
            // The stored value is today's formatted date, a '-', then the count. A value from
            // another day fails startsWith and the count restarts at 0.
            String lastDate = sPref.getString("supads.comment_dialog_count", "");
            int lastCount = 0;
            if (lastDate.startsWith(date)) {
                try {
                    // The substring skips the date plus the dash, so "<today>-3" parses as 3. A
                    // malformed tail leaves lastCount at 0.
                    lastCount = Integer.parseInt(lastDate.substring(date.length() + 1));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            double randomValue = Math.random();

            // Math.random is in [0,1). With commentDialogRate at 0.3, roughly three in ten
            // otherwise eligible launches show the dialog.
            if (lastCount < MISC.commentDialogMaxDaily && randomValue < MISC.commentDialogRate && dialogShowRecently == 0) {
                // Lazy creation with double-checked locking. The instance is reused, but its
                // dialog field is replaced on every show.
                if (CommentDialog.instance == null) {
                    synchronized (CommentDialog.class) {
                        if (CommentDialog.instance == null) {
                            CommentDialog.instance = new CommentDialog();
                        }
                    }
                }
                CommentDialog commentDialog = CommentDialog.instance;
                // Built with backPressed false, so closing this dialog stores false and never
                // finishes the activity.
                CommentDialogCloseCallback closeCallback = new CommentDialogCloseCallback(false, activity, sharedPreferences);
                commentDialog.dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.Theme_Dialog_SupadsRound))
                        .create();
                // Back presses and outside touches don't close it. Only the listeners on the
                // layout's buttons do.
                commentDialog.dialog.setCanceledOnTouchOutside(false);
                commentDialog.dialog.setCancelable(false);
                // The dialog is shown before its window content is replaced, so the custom layout
                // set below is what appears.
                commentDialog.dialog.show();
                Window window = commentDialog.dialog.getWindow();
                if (window != null) {
                    // layout depends on the configured dialog style; an unknown style gets f2b, MISC's default
                    int layoutId = R.layout.supads_comment_f2b;
                    // Each known style name picks its own layout. Any other name keeps the f2b
                    // layout set above.
                    if (MISC.commentDialogStyle.equals("f2b")) {
                        layoutId = R.layout.supads_comment_f2b;
                    } else if (MISC.commentDialogStyle.equals("rain")) {
                        layoutId = R.layout.supads_comment_rain;
                    } else if (MISC.commentDialogStyle.equals("show")) {
                        layoutId = R.layout.supads_comment_show;
                    } else if (MISC.commentDialogStyle.equals("niuniu")) {
                        layoutId = R.layout.supads_comment_niuniu;
                    } else if (MISC.commentDialogStyle.equals("dots")) {
                        layoutId = R.layout.supads_comment_dots;
                    } else if (MISC.commentDialogStyle.equals("snowy")) {
                        layoutId = R.layout.supads_comment_snowy;
                    } else if (MISC.commentDialogStyle.equals("noya")) {
                        layoutId = R.layout.supads_comment_noya;
                    } else if (MISC.commentDialogStyle.equals("bird")) {
                        layoutId = R.layout.supads_comment_bird;
                    }
                    if (layoutId != 0) {
                        window.setContentView(layoutId);
                    }
                    // An empty BitmapDrawable replaces the window's default background, so only
                    // the layout's own drawing shows.
                    window.setBackgroundDrawable(new BitmapDrawable());
                    window.findViewById(R.id.supads_comment_btn_close).setOnClickListener(new CommentDialog.CloseClickListener(commentDialog, closeCallback));
                    window.findViewById(R.id.supads_comment_click).setOnClickListener(new CommentDialog.RateClickListener(commentDialog, activity));
                    // Clearing the tint lets the rate button keep its own background colours
                    // instead of the theme tint.
                    window.findViewById(R.id.supads_comment_click).setBackgroundTintList(null);
                }
                // Written only after a dialog is shown. Storing today's date with lastCount+1 also
                // overwrites any previous day's entry.
                sPref.edit().putString("supads.comment_dialog_count", date + '-' + (lastCount + 1)).apply();
                // This timestamp feeds the 5-second check on the next call.
                preferences.edit().putLong("supads.last_dialog", System.currentTimeMillis()).apply();
            }

        }

        // Set whenever the launch threshold is reached, whether or not a rating dialog was shown.
        if (MISC.launchCount >= MISC.afterCommentMinLaunch) {
            SharedPreferences sharedPreferences = activity.getSharedPreferences("supads.after_comment_dialog", MODE_PRIVATE);
            sharedPreferences.edit().putBoolean("supads.after_comment_dialog", true).apply();
        }

    }

    /**
     * Back is handed to StartActivity.onEventExit. Every key returns false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            StartActivity.onEventExit(this);
            return false;
        }

        return false;
    }

    /** The about icon: opens AboutActivity. */
    public static class AboutIconClickListener implements View.OnClickListener {

        /**
         * Held so the click can start AboutActivity from this screen's context.
         */
        private final MainActivity activity;

        public AboutIconClickListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.startActivity(new Intent(activity, AboutActivity.class));
        }
    }

    /**
     * The comment dialog's close callback: stores the back-pressed flag and, when the dialog came from
     * a back press, closes the activity.
     */
    public static class CommentDialogCloseCallback implements Runnable {

        /**
         * When true, run() finishes the activity after storing the flag.
         */
        private final boolean backPressed;
        private final Activity activity;
        private final SharedPreferences sharedPreferences;

        public CommentDialogCloseCallback(boolean backPressed, Activity activity, SharedPreferences sharedPreferences) {
            this.backPressed = backPressed;
            this.activity = activity;
            this.sharedPreferences = sharedPreferences;
        }

        @Override
        public void run() {
            // The flag is saved on every close, so a later close from onMainLaunch resets it to
            // false.
            sharedPreferences.edit().putBoolean("supads.comment_dialog_backPressed", backPressed).apply();
            if (backPressed) {
                activity.finish();
            }
        }
    }
}
