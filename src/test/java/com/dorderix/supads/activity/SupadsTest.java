/*
 * Checks the supads library's screens in Robolectric: the rating dialog on main launch, the main
 * screen's VIP entry driven by the stored pay config, the account screen's payment and renewal
 * dialogs, and the permission and personalize screens. The library keeps its limits and its
 * current rating dialog in static fields, so setUp resets them before every test. Values that
 * screens read, such as pay config and VIP expiry, are written to preferences first. A new
 * activity is then built to see them.
 */
package com.dorderix.supads.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.dorderix.supads.utils.MISC;
import com.dorderix.supads.utils.PayUtils;
import com.everybody.fitness.plan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SupadsTest {

    private static final String ORDER = "{\"appid\":\"wx1\",\"partnerid\":\"p\",\"prepayid\":\"pp\",\"noncestr\":\"n\","
            + "\"timestamp\":\"1\",\"package\":\"Sign=WXPay\",\"sign\":\"s\"}";

    @Before
    public void setUp() {
        // Static fields survive from one test to the next in the same JVM, so each test starts
        // from the same limits. The dialog needs at least 3 launches and shows at most 2 per day,
        // and repeatOrderInterval is 60000 ms. Clearing the instance keeps a dialog from an
        // earlier test from counting as shown.
        MISC.launchCount = 0;
        MISC.commentDialogMinLaunch = 3;
        MISC.commentDialogMaxDaily = 2;
        MISC.commentDialogRate = 1;
        MISC.commentDialogStyle = "rain";
        MISC.repeatOrderInterval = 60000;
        CommentDialog.instance = null;
    }

    @Test
    public void commentDialogLimits() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Two launches are below the minimum of 3, so no dialog appears.
        MISC.launchCount = 2;
        MainActivity.onMainLaunch(activity);
        assertNull(ShadowDialog.getLatestDialog());

        MISC.launchCount = 3;
        MainActivity.onMainLaunch(activity);
        // At 3 launches the dialog is shown and kept in CommentDialog.instance.
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        MainActivity.onMainLaunch(activity);                  // within 5 s: no new dialog
        assertSame(first, CommentDialog.instance.dialog);

        // The close button dismisses the dialog without finishing the host activity.
        first.findViewById(R.id.supads_comment_btn_close).performClick();
        assertFalse(first.isShowing());
        assertFalse(activity.isFinishing());

        // Moves the stored last-dialog time back past the minimum gap, so timing does not block
        // the next launch.
        sixSecondsLater(activity);
        MISC.commentDialogStyle = "plain";                    // unknown style
        MainActivity.onMainLaunch(activity);
        Dialog second = CommentDialog.instance.dialog;
        assertNotSame(first, second);
        // Tapping the dialog opens this package's store page through a market URI and dismisses
        // the dialog.
        second.findViewById(R.id.supads_comment_click).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
        assertFalse(second.isShowing());

        sixSecondsLater(activity);
        MainActivity.onMainLaunch(activity);                  // daily count reached
        // Two dialogs have been shown, equal to the daily maximum, so the instance is unchanged.
        assertSame(second, CommentDialog.instance.dialog);
    }

    private static void sixSecondsLater(Activity activity) {
        // apply() updates the in-memory preferences at once, so the following onMainLaunch already
        // reads the older time.
        activity.getSharedPreferences("supads.last_dialog", 0).edit()
                .putLong("supads.last_dialog", System.currentTimeMillis() - 6000).apply();
    }

    @Test
    public void mainScreenVipFollowsPayConfig() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without a stored pay config, the test banner is hidden and the VIP button opens nothing.
        assertEquals(View.GONE, main.findViewById(R.id.supads_main_test_banner).getVisibility());
        main.findViewById(R.id.supads_main_btn_popup_vip).performClick();
        assertNull(ShadowDialog.getLatestDialog());

        PayUtils.putPref(main, "supads.payconfig", "{\"enable_vip\":1,\"enable_pay\":1,\"force_open_pay\":1}");
        // A new MainActivity is built after storing the pay config, so the checks run against a
        // screen created with it.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.supads_main_test_banner).getVisibility());
        main.findViewById(R.id.supads_main_btn_popup_vip).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        main.findViewById(R.id.supads_main_btn_about).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The comment button finishes the main screen.
        main.findViewById(R.id.supads_main_btn_comment).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void paymentGuardAndNoWeChat() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // vip_price is in hundredths, so 1990 is shown as ¥19.90 in the payment detail line.
        PayUtils.putPref(activity, "supads.payconfig", "{\"vip_price\":1990,\"vip_order\":" + ORDER + "}");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.findViewById(R.id.supads_account_btn_action).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(account.getString(R.string.supads_string_vip_detail) + ": ¥19.90",
                ((TextView) dialog.findViewById(R.id.supads_payment_tv_detail_and_amount)).getText().toString());

        dialog.findViewById(R.id.supads_payment_btn_pay).performClick();
        // Polls up to 100 times 20 ms for a toast, idling the main looper so work posted by the
        // payment attempt can run.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        // The attempt fails: the pay-failed toast shows, and getPref returns its given default,
        // meaning no VIP expiry was stored.
        assertEquals(account.getString(R.string.supads_string_pay_failed), ShadowToast.getTextOfLatestToast());
        assertEquals("", PayUtils.getPref(account, "supads.vip_expiry", ""));

        // A second press on the same order comes within the 60000 ms repeat interval set in setUp,
        // and a different toast is shown.
        dialog.findViewById(R.id.supads_payment_btn_pay).performClick();
        assertEquals("频繁支付同一订单，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void renewalDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This stored expiry value makes the renewal dialog show the lifelong message without a
        // cancel button. Confirming then only dismisses it and opens no other dialog.
        PayUtils.putPref(activity, "supads.vip_expiry", "终身");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.findViewById(R.id.supads_account_btn_action).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(account.getString(R.string.supads_string_you_are_lifelong_vip),
                ((TextView) dialog.findViewById(R.id.supads_renewal_message)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.supads_renewal_btn_cancel).getVisibility());
        dialog.findViewById(R.id.supads_renewal_btn_confirm).performClick();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertFalse(dialog.isShowing());

        // A dated expiry appears in the renewal message, and confirming leads on to the payment
        // dialog, found by its pay button.
        PayUtils.putPref(activity, "supads.vip_expiry", "2030-01-01");
        account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.findViewById(R.id.supads_account_btn_action).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.supads_renewal_message)).getText().toString().contains("2030-01-01"));
        dialog.findViewById(R.id.supads_renewal_btn_confirm).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.supads_payment_btn_pay));
    }

    @Test
    public void permissionAndPersonalizeScreens() {
        PermissionDescribe permissions = Robolectric.buildActivity(PermissionDescribe.class).setup().get();
        LinearLayout rows = permissions.findViewById(R.id.supads_permission_ll_desc);
        // The permission screen lists one numbered row per permission, and the first is INTERNET.
        assertEquals("1: INTERNET", ((TextView) ((LinearLayout) rows.getChildAt(0)).getChildAt(0)).getText().toString());

        // Personalized ads start on. Toggling the switch once is stored, so a new screen shows it
        // off.
        Switch sw = Robolectric.buildActivity(PersonalizeActivity.class).setup().get().findViewById(R.id.supads_personalize_switch_ad);
        assertTrue(sw.isChecked());
        sw.performClick();
        sw = Robolectric.buildActivity(PersonalizeActivity.class).setup().get().findViewById(R.id.supads_personalize_switch_ad);
        assertFalse(sw.isChecked());
    }
}
