/*
 * Static helpers over the default shared preferences and the app's resources. Three boolean flags
 * are each read with a false default and written with apply. There is also a short toast and a
 * lookup of string resources by name. The locale lookup only delegates to LocaleUtils.
 */
package com.bridetor.fitnessplan.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.util.Locale;

public class Utils {

    private static final String AD_REMOVED = "ad_removed";
    private static final String INTRO_SHOWN = "intro_shown";
    private static final String RATED = "rated";

    public static Locale getCurrentLocale(Context context) {
        return LocaleUtils.getCurrentLocale(context);
    }

    /**
     * This is the same default store that UserUtils keeps its id in, so these keys live beside it.
     */
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean isAdRemoved(Context context) {
        // Reads false until markAdRemoved has stored a value.
        return prefs(context).getBoolean(AD_REMOVED, false);
    }

    public static void markAdRemoved(Context context, boolean removed) {
        prefs(context).edit().putBoolean(AD_REMOVED, removed).apply();
    }

    public static boolean isIntroShown(Context context) {
        return prefs(context).getBoolean(INTRO_SHOWN, false);
    }

    public static void markIntroShown(Context context, boolean shown) {
        prefs(context).edit().putBoolean(INTRO_SHOWN, shown).apply();
    }

    public static boolean isRated(Context context) {
        return prefs(context).getBoolean(RATED, false);
    }

    public static void markRated(Context context, boolean rated) {
        prefs(context).edit().putBoolean(RATED, rated).apply();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The string resource called name when one exists, else name itself.
     */
    @SuppressLint("DiscouragedApi")
    public static String getStringByName(Context context, String name) {
        // getIdentifier returns 0 when no string resource has that name. In that case the name
        // itself comes back unchanged as the text.
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? name : context.getString(id);
    }
}
