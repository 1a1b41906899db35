// Stand-in for Google Mobile Ads (com.google.android.gms.ads): no ad server here, ads are local placeholders.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A view ad: loadAd shows a plain placeholder text in it. */
abstract class BaseAdView extends FrameLayout {

    BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        removeAllViews();
        addView(placeholder);
    }
}
