// Stand-in for Google Mobile Ads (com.google.android.gms.ads): no ad server here, ads are local placeholders.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class AdView extends BaseAdView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
