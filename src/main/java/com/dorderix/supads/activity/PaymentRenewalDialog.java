/*
 * Shows a dialog that can't be cancelled and that states the user's VIP status. When the expiry
 * text contains the lifelong marker, the cancel button is hidden and confirm only closes.
 * Otherwise the message includes the expiry, and confirm closes the dialog before running the
 * caller's runnable.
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
import android.widget.TextView;

import com.everybody.fitness.plan.R;

public class PaymentRenewalDialog {

    public volatile static PaymentRenewalDialog instance = null;

    public AlertDialog dialog;

    public void showRenewalDialog(final Activity activity, String expiry, final Runnable runnable) {

        dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.Theme_Dialog_SupadsRound))
        .create();
        // Back and outside touches do nothing, so the user must choose one of the layout's
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.show();
        final Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setContentView(R.layout.supads_renewal);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        window.findViewById(R.id.supads_renewal_btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView messageTextView = window.findViewById(R.id.supads_renewal_message);
        // Any expiry containing the marker string counts as lifelong, wherever it appears in the
        // text.
        if (expiry.contains("终身")) {
                messageTextView.setText(activity.getString(R.string.supads_string_you_are_lifelong_vip));
            window.findViewById(R.id.supads_renewal_btn_cancel).setVisibility(View.GONE);
            window.findViewById(R.id.supads_renewal_btn_confirm).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            // The expiry string is inserted into the VIP message template as is.
            messageTextView.setText(String.format(
                    activity.getString(R.string.supads_string_you_are_vip), expiry));
            window.findViewById(R.id.supads_renewal_btn_confirm).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Dismissing first means the runnable starts with this dialog already closed,
                    // which leaves room for it to open another.
                    dialog.dismiss();
                    runnable.run();
                }
            });
            window.findViewById(R.id.supads_renewal_btn_cancel).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

    }

}
