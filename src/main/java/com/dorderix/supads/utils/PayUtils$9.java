package com.dorderix.supads.utils;

import android.app.Activity;

import com.dorderix.supads.activity.PaymentDialog;
import com.everybody.fitness.plan.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the WeChat pay request for a JSON order. When it cannot be sent the user is told; nothing
 * is granted here (WeChat reports the payment result).
 */
public class PayUtils$9 implements Runnable {

    private final String orderstr;
    private final String channel;
    private final Activity activity;

    public PayUtils$9(String orderstr, String channel, Activity activity) {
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
            req.appId = order.getString("appid");
            req.partnerId = order.getString("partnerid");
            req.prepayId = order.getString("prepayid");
            req.nonceStr = order.getString("noncestr");
            req.timeStamp = order.getString("timestamp");
            req.packageValue = order.getString("package");
            req.sign = order.getString("sign");
            if (PaymentDialog.wxApi == null) {
                PaymentDialog.wxApi = WXAPIFactory.createWXAPI(activity, req.appId);
                PaymentDialog.wxApi.registerApp(req.appId);
            }
            sent = PaymentDialog.wxApi.isWXAppInstalled() && PaymentDialog.wxApi.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!sent) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PayUtils.showToast(activity, activity.getString(R.string.supads_string_pay_failed), 0);
                }
            });
        }
    }
}
