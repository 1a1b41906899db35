package com.bridetor.fitnessplan;

import android.app.Application;
import android.content.Context;

import com.bridetor.fitnessplan.database.DatabaseHelper;

import org.solovyev.android.checkout.Billing;

public class MyApplication extends Application {

    private DatabaseHelper helper;
    private Billing billing;

    public static MyApplication get(Context context) {
        return (MyApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        helper = new DatabaseHelper(this);
        com.dorderix.supads.utils.MISC.countLaunch(this);
    }

    public DatabaseHelper getHelper() {
        return helper;
    }

    /**
     * The in-app billing client. It holds no real public key, so no purchase can be verified here.
     */
    public Billing getBilling() {
        if (billing == null) {
            billing = new Billing(this, new Billing.DefaultConfiguration() {
                @Override
                public String getPublicKey() {
                    return "none"; // checkout rejects an empty key; this one verifies no purchase
                }
            });
        }
        return billing;
    }
}
