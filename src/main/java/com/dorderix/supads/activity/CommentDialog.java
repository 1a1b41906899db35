/*
 * Holds the rate-us AlertDialog and the click listeners for its close and rate buttons. Both
 * listeners act on the dialog field of the CommentDialog they are given. That field must therefore
 * hold the shown dialog before either button can be pressed.
 */
package com.dorderix.supads.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Shared holder for the comment (rate-us) dialog; MainActivity.onMainLaunch builds each showing.
 */
public class CommentDialog {

    /**
     * The field is volatile, so a write from one thread is seen by the others.
     */
    public static volatile CommentDialog instance = null;

    public AlertDialog dialog;

    /** Close button: dismisses, then runs the close callback. */
    public static class CloseClickListener implements View.OnClickListener {

        private final CommentDialog commentDialog;
        private final MainActivity.CommentDialogCloseCallback closeCallback;

        public CloseClickListener(CommentDialog commentDialog, MainActivity.CommentDialogCloseCallback closeCallback) {
            this.commentDialog = commentDialog;
            this.closeCallback = closeCallback;
        }

        @Override
        public void onClick(View v) {
            // The dialog is dismissed first, so the callback runs with it already closed.
            commentDialog.dialog.dismiss();
            closeCallback.run();
        }
    }

    /** Rate button: opens the app's store page, then dismisses. */
    public static class RateClickListener implements View.OnClickListener {

        private final CommentDialog commentDialog;
        private final Activity activity;

        public RateClickListener(CommentDialog commentDialog, Activity activity) {
            this.commentDialog = commentDialog;
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            try {
                // The store link is built from this app's package name.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            commentDialog.dialog.dismiss();
        }
    }
}
