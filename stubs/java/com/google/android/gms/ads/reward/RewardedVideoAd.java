// Stand-in for Google Mobile Ads (com.google.android.gms.ads): no ad server here, ads are local placeholders.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public final class RewardedVideoAd {

    /** Nothing to fetch: the app never shows a rewarded video. */
    public void loadAd(String adUnitId, AdRequest request) {
    }
}
