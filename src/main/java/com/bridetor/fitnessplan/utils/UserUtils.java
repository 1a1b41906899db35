/*
 * Gives this installation a stable random id, kept in the default shared preferences under "uuid".
 */
package com.bridetor.fitnessplan.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.UUID;

public class UserUtils {

    private static final String UUID_KEY = "uuid";

    /**
     * A random id made on first use and kept for this installation.
     */
    public static String id(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String id = prefs.getString(UUID_KEY, null);
        // Only the first call ever generates an id. apply updates the in-memory prefs at once, so
        // every later call reads the same id.
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(UUID_KEY, id).apply();
        }
        return id;
    }
}
