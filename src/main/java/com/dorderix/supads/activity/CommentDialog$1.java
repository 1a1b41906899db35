package com.dorderix.supads.activity;

import android.view.View;

/** Close button: dismisses, then runs the close callback. */
public class CommentDialog$1 implements View.OnClickListener {

    private final CommentDialog commentDialog;
    private final MainActivity$8 closeCallback;

    public CommentDialog$1(CommentDialog commentDialog, MainActivity$8 closeCallback) {
        this.commentDialog = commentDialog;
        this.closeCallback = closeCallback;
    }

    @Override
    public void onClick(View v) {
        commentDialog.dialog.dismiss();
        closeCallback.run();
    }
}
