/*
 * Builds and shows a fresh themed AlertDialog offering VIP each time show is called. The positive
 * button starts AccountActivity from the given activity, and the negative button only closes the
 * dialog.
 */
package com.dorderix.supads.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ContextThemeWrapper;

import com.everybody.fitness.plan.R;

/** The VIP offer popup; its button leads to AccountActivity. */
public class EnjoyVipDialog {

    public static volatile EnjoyVipDialog instance = null;

    /**
     * Double-checked locking: the volatile field plus the second check under the lock mean only
     * one instance is made, even when threads race.
     */
    public static EnjoyVipDialog getInstance() {
        if (instance == null) {
            synchronized (EnjoyVipDialog.class) {
                if (instance == null) {
                    instance = new EnjoyVipDialog();
                }
            }
        }
        return instance;
    }

    public void show(final Activity activity) {
        // The wrapper lays the rounded dialog style over the activity's theme.
        new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.Theme_Dialog_SupadsRound))
                .setMessage(R.string.supads_string_enjoy_vip)
                .setPositiveButton(R.string.supads_string_open_vip, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(activity, AccountActivity.class));
                    }
                })
                .setNegativeButton(R.string.supads_string_later, null)
                .show();
    }
}
