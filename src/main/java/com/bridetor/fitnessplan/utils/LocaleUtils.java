/*
 * Returns the first, most preferred locale of the context's current configuration.
 */
package com.bridetor.fitnessplan.utils;

import android.content.Context;

import java.util.Locale;

public class LocaleUtils {

    public static Locale getCurrentLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }
}
