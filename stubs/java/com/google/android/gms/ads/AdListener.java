// Stand-in for Google Mobile Ads (com.google.android.gms.ads): no ad server here, ads are local placeholders.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
