/*
 * Keeps the ad module's settings in a private shared preferences file named "supads", read and
 * written as strings or booleans with apply. The pay config is a JSON string stored there, and its
 * enable_vip and enable_pay fields switch the VIP offers and payment on. WechatPayTask turns a
 * JSON order into a WeChat PayReq and sends it through the API object kept in PaymentDialog,
 * showing a toast when sending fails.
 */
package com.dorderix.supads.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dorderix.supads.activity.PaymentDialog;
import com.everybody.fitness.plan.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUtils {

    /**
     * This file is separate from the default preferences that Utils and UserUtils use.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("supads", Context.MODE_PRIVATE);
    }

    public static String getPref(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void putPref(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * def is unboxed for getBoolean, so it must not be null.
     */
    public static Boolean getPref(Context context, String key, Boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static void putPref(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** The stored pay config ("supads.payconfig"); empty when unset or malformed. */
    public static JSONObject getPayConfig(Context context) {
        try {
            // An unset key parses "{}" into an empty object, so callers' opt lookups fall back to
            // their defaults.
            return new JSONObject(getPref(context, "supads.payconfig", "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** Whether the VIP offers are shown (pay config enable_vip = 1). */
    public static boolean isVipEnabled(Context context) {
        // optInt gives 0 when the key is missing, so an empty config means off.
        return getPayConfig(context).optInt("enable_vip") == 1;
    }

    /** Whether payment is offered (pay config enable_pay = 1). */
    public static boolean isPayEnabled(Context context) {
        return getPayConfig(context).optInt("enable_pay") == 1;
    }

    public static void updateImageView(Activity activity, View view, String drawableName) {
        // A result of 0 means no drawable has that name. In that case, or when the view is not an
        // ImageView, nothing changes.
        int id = activity.getResources().getIdentifier(drawableName, "drawable", activity.getPackageName());
        if (id != 0 && view instanceof ImageView) {
            ((ImageView) view).setImageResource(id);
        }
    }

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    /**
     * Sends the WeChat pay request for a JSON order. When it cannot be sent the user is told; nothing
     * is granted here (WeChat reports the payment result).
     */
    public static class WechatPayTask implements Runnable {

        private final String orderstr;
        private final String channel;
        private final Activity activity;

        public WechatPayTask(String orderstr, String channel, Activity activity) {
            this.orderstr = orderstr;
            this.channel = channel;
            this.activity = activity;
        }

        @Override
        public void run() {
            boolean sent = false;
            try {
                JSONObject order = new JSONObject(orderstr);
                PayReq req = new PayReq();
                // getString throws when a key is missing, so an order lacking any of the seven
                // fields ends in the catch with sent still false.
                req.appId = order.getString("appid");
                req.partnerId = order.getString("partnerid");
                req.prepayId = order.getString("prepayid");
                req.nonceStr = order.getString("noncestr");
                req.timeStamp = order.getString("timestamp");
                req.packageValue = order.getString("package");
                req.sign = order.getString("sign");
                // The API object is made and registered only once, using the appid of the first
                // order that gets here.
                if (PaymentDialog.wxApi == null) {
                    PaymentDialog.wxApi = WXAPIFactory.createWXAPI(activity, req.appId);
                    PaymentDialog.wxApi.registerApp(req.appId);
                }
                // sendReq is tried only when WeChat is installed, and its result says whether the
                // request went out.
                sent = PaymentDialog.wxApi.isWXAppInstalled() && PaymentDialog.wxApi.sendReq(req);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!sent) {
                // run may be on a worker thread, and a toast has to be shown from the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PayUtils.showToast(activity, activity.getString(R.string.supads_string_pay_failed), Toast.LENGTH_SHORT);
                    }
                });
            }
        }
    }
}
