package com.dorderix.supads.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Rate button: opens the app's store page, then dismisses. */
public class CommentDialog$2 implements View.OnClickListener {

    private final CommentDialog commentDialog;
    private final Activity activity;

    public CommentDialog$2(CommentDialog commentDialog, Activity activity) {
        this.commentDialog = commentDialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        commentDialog.dialog.dismiss();
    }
}
