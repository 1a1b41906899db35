/*
 * Shows a payment dialog that displays an order detail and price and starts a background
 * WechatPayTask for the given order string when pay is pressed. One lazily created instance is
 * shared, and its dialog field is replaced on each show. The last order is kept as "time#amount"
 * in the "supads.last_order" preference. A second payment of the same amount within
 * MISC.repeatOrderInterval shows a toast instead of paying.
 */
package com.dorderix.supads.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dorderix.supads.utils.MISC;
import com.dorderix.supads.utils.PayUtils;
import com.everybody.fitness.plan.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class PaymentDialog {

    public AlertDialog dialog;

    public static IWXAPI wxApi;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    public volatile static PaymentDialog instance=null;

    public static PaymentDialog getInstance() {
        if (instance == null) {
            synchronized (PaymentDialog.class) {
                if (instance == null) {
                    instance = new PaymentDialog();
                }
            }
        }
        return instance;
    }

    /**
     * The amount is split into whole units and hundredths for the text: 1999 is shown as 19 and
     * 99.
     */
    public void showPaymentDialog(final Activity activity, String paymentDetail, final int amount, final String orderstr) {

        dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.Theme_Dialog_SupadsRound))
                .create();
        // Unlike the renewal dialog, this one can be dismissed by back or an outside touch.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        final Window window = dialog.getWindow();
        // With no window the dialog stays shown but empty, and no buttons are wired.
        if (window == null) {
            return;
        }
        window.setContentView(R.layout.supads_payment);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        window.findViewById(R.id.supads_payment_btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ((TextView)window.findViewById(R.id.supads_payment_tv_detail_and_amount)) .setText(String.format(activity.getString(R.string.supads_string_detail_and_price_is), paymentDetail, amount / 100, amount % 100));

        window.findViewById(R.id.supads_payment_btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String lastOrderInfo = PayUtils.getPref(activity, "supads.last_order", "");
                // An empty preference splits into one element, so the first payment skips the
                // repeat check. A stored "T#990" blocks only another 990 within the interval from
                // T. A different amount proceeds.
                String[] split = lastOrderInfo.split("#");
                Long time = System.currentTimeMillis();
                boolean ok = true;
                if (split.length >= 2) {
                    Long lastOrderTime = Long.parseLong(split[0]);
                    int lastOrderAmount = Integer.parseInt(split[1]);

                    if ((time - lastOrderTime < MISC.repeatOrderInterval) && (amount == lastOrderAmount)) {
                        ok = false;
                    }
                }

                if (ok) {
                    RadioGroup radioGroup = window.findViewById(R.id.supads_payment_radio_group);
                    radioGroup.getCheckedRadioButtonId();
                    Thread payThread = new Thread(new PayUtils.WechatPayTask(orderstr, "wechat", activity));
                    payThread.start();
                    // Recorded when the task starts, not when payment succeeds, so even a failed
                    // attempt blocks an immediate retry of the same amount.
                    PayUtils.putPref(activity, "supads.last_order", time + "#" + amount);
                } else {
                    PayUtils.showToast(activity, "频繁支付同一订单，请稍后再试", Toast.LENGTH_SHORT);
                }

            }
        });
    }

}
