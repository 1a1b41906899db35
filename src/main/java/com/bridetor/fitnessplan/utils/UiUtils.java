package com.bridetor.fitnessplan.utils;

import android.app.Activity;

import com.bridetor.fitnessplan.R;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

public class UiUtils {

    /** A dialog in the app's info style: primary colour top and buttons, info icon. */
    public static LovelyStandardDialog getInfoDialog(Activity activity) {
        return new LovelyStandardDialog(activity).setTopColorRes(R.color.colorPrimary)
                .setButtonsColorRes(R.color.colorPrimary)
                .setIcon(R.drawable.ic_info_outline_white_36dp);
    }
}
