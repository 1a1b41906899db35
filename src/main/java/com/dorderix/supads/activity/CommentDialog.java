package com.dorderix.supads.activity;

import android.app.AlertDialog;

/**
 * Shared holder for the comment (rate-us) dialog; MainActivity.onMainLaunch builds each showing.
 */
public class CommentDialog {

    public static volatile CommentDialog instance = null;

    public AlertDialog dialog;
}
