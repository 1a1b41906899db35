package com.dorderix.supads.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorderix.supads.utils.PayUtils;
import com.everybody.fitness.plan.R;

import org.json.JSONObject;

/**
 * VIP state. The expiry ("supads.vip_expiry") is read from the prefs; nothing in the app writes it,
 * as no WeChat payment result reaches it. A non-VIP is offered the payment, a VIP the renewal.
 */
public class AccountActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supads_account);
        final String expiry = PayUtils.getPref(this, "supads.vip_expiry", "");
        TextView status = findViewById(R.id.supads_account_tv_status);
        Button action = findViewById(R.id.supads_account_btn_action);
        if (expiry.isEmpty()) {
            status.setText(R.string.supads_string_not_vip);
            action.setText(R.string.supads_string_open_vip);
        } else {
            status.setText(getString(R.string.supads_string_vip_until, expiry));
            action.setText(R.string.supads_string_renew);
        }
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expiry.isEmpty()) {
                    offerPayment();
                } else {
                    new PaymentRenewalDialog().showRenewalDialog(AccountActivity.this, expiry, new Runnable() {
                        @Override
                        public void run() {
                            offerPayment();
                        }
                    });
                }
            }
        });
    }

    /** Price (hundredths) and WeChat order come from the stored pay config. */
    void offerPayment() {
        JSONObject config = PayUtils.getPayConfig(this);
        PaymentDialog.getInstance().showPaymentDialog(this, getString(R.string.supads_string_vip_detail),
                config.optInt("vip_price", 1990), config.optString("vip_order", "{}"));
    }
}
