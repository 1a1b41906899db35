package com.dorderix.supads.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("supads", Context.MODE_PRIVATE);
    }

    public static String getPref(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void putPref(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static Boolean getPref(Context context, String key, Boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static void putPref(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** The stored pay config ("supads.payconfig"); empty when unset or malformed. */
    public static JSONObject getPayConfig(Context context) {
        try {
            return new JSONObject(getPref(context, "supads.payconfig", "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** Whether the VIP offers are shown (pay config enable_vip = 1). */
    public static boolean isVipEnabled(Context context) {
        return getPayConfig(context).optInt("enable_vip") == 1;
    }

    /** Whether payment is offered (pay config enable_pay = 1). */
    public static boolean isPayEnabled(Context context) {
        return getPayConfig(context).optInt("enable_pay") == 1;
    }

    public static void updateImageView(Activity activity, View view, String drawableName) {
        int id = activity.getResources().getIdentifier(drawableName, "drawable", activity.getPackageName());
        if (id != 0 && view instanceof ImageView) {
            ((ImageView) view).setImageResource(id);
        }
    }

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
