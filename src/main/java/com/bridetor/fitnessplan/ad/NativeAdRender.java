package com.bridetor.fitnessplan.ad;

import android.widget.TextView;

import com.bridetor.fitnessplan.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeAdRender {

    /** Fills the views of R.layout.ad_unified from the ad and registers the ad on the view. */
    public static void populateUnifiedAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.findViewById(R.id.ad_headline)).setText(nativeAd.getHeadline());
        ((TextView) adView.findViewById(R.id.ad_body)).setText(nativeAd.getBody());
        adView.setNativeAd(nativeAd);
    }
}
