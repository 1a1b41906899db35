package com.dorderix.supads.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The module's settings.
 */
public class MISC {

    public static int launchCount = 0;
    public static int commentDialogMinLaunch = 3;
    public static int commentDialogMaxDaily = 1;
    public static double commentDialogRate = 0.5;
    /** One of f2b, rain, show, niuniu, dots, snowy, noya, bird. */
    public static String commentDialogStyle = "f2b";
    public static int afterCommentMinLaunch = 5;
    /** Minimum gap in ms between two orders of the same amount. */
    public static long repeatOrderInterval = 60 * 1000L;
    public static Map<String, String> permissionDescriptions = new LinkedHashMap<>();
    public static WeakReference<View> attachedView;

    static {
        permissionDescriptions.put("android.permission.INTERNET", "Syncs your workouts and loads the VIP offers.");
    }

    /** Called once per app start: counts the launch into launchCount. */
    public static void countLaunch(Context context) {
        launchCount = Integer.parseInt(PayUtils.getPref(context, "supads.launch_count", "0")) + 1;
        PayUtils.putPref(context, "supads.launch_count", String.valueOf(launchCount));
    }

    /** Remembers the last view an activity attached; a null view is ignored. */
    public static void attachView(Activity activity, View view) {
        if (view != null) {
            attachedView = new WeakReference<>(view);
        }
    }
}
