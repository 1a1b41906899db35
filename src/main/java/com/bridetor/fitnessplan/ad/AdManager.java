/*
 * Loads Google Mobile Ads content (an interstitial, a rewarded video, banner and native express
 * views, and unified native ads) and works out an adaptive banner size from the screen width.
 * Loaded ads are kept in static fields, so every AdManager instance, however it was obtained,
 * shares the same cached ads. Native ads follow a two-step order: updateNativeAd starts an
 * asynchronous load that stores the ad by unit, and getNativeAdView only returns a view once that
 * load has finished. Until then it returns null.
 */
package com.bridetor.fitnessplan.ad;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.bridetor.fitnessplan.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class AdManager {

    private static InterstitialAd mInterstitialAd;
    private static UnifiedNativeAd mNativeAdExercise;
    private static UnifiedNativeAd mNativeAdFinish;
    private static UnifiedNativeAd mNativeAdFoodDetail;
    private static UnifiedNativeAd mNativeAdFood;
    private static UnifiedNativeAd mNativeAdOwn;
    private static UnifiedNativeAd mNativeAdLevel;
    private static RewardedVideoAd mRewardedVideoAd;
    /**
     * Only per-instance state; every cached ad lives in the static fields above.
     */
    private Context context;


    /**
     * Creates a new object on each call rather than reusing one, which is harmless because the ads
     * themselves are static.
     */
    public static AdManager getInstance(Context context) {
        return new AdManager(context);
    }

    private AdManager(Context context) {
        this.context = context;
    }

    /**
     * A plain request with no extra targeting, built fresh for every load.
     */
    private AdRequest getRequest() {

        AdRequest.Builder adRequest = new AdRequest.Builder();

        return adRequest.build();
    }

    /**
     * Replaces any earlier interstitial. Loading is asynchronous and a failure is only logged, so
     * getAd may return an ad that is not loaded yet, or null if this was never called.
     */
    public void createInterstitialAd() {

        mInterstitialAd = new InterstitialAd(context);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("createInterstitialAd", "createInterstitialAd" + errorCode);
            }
        });

        mInterstitialAd.loadAd(getRequest());

    }

    public void update(AdView adView) {
        adView.loadAd(getRequest());

    }

    public void update(NativeExpressAdView adView) {
        adView.loadAd(getRequest());
    }

    public InterstitialAd getAd() {
        return mInterstitialAd;
    }

    /**
     * Fetches the SDK's rewarded-video object for this context and starts loading the unit named
     * by R.string.ad_unit_video; getVideoAd is null until this runs.
     */
    public void updateVideoAd() {


        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this.context);

        mRewardedVideoAd.loadAd(this.context.getString(R.string.ad_unit_video), getRequest());
    }

    public static RewardedVideoAd getVideoAd() {
        return mRewardedVideoAd;
    }


    /**
     * unitId is a string resource id: it is resolved to the ad unit string for the request and
     * also used as the key that picks the cache slot. A unit not listed in the switch loads, but
     * the ad is dropped. A later load for the same unit overwrites the earlier ad.
     */
    public void updateNativeAd(final int unitId) {

        AdLoader.Builder builder = new AdLoader.Builder(context, context.getString(unitId));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener () {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                // Cache the loaded ad under the slot of its unit
                switch (unitId) {
                    case R.string.ad_unit_own:
                        mNativeAdOwn = unifiedNativeAd;
                        break;
                    case R.string.ad_unit_level:
                        mNativeAdLevel = unifiedNativeAd;
                        break;
                    case R.string.ad_unit_exercise:
                        mNativeAdExercise = unifiedNativeAd;
                        break;
                    case R.string.ad_unit_finish:
                        mNativeAdFinish = unifiedNativeAd;
                        break;

                    case R.string.ad_unit_food:
                        mNativeAdFood = unifiedNativeAd;
                        break;
                    case R.string.ad_unit_food_detail:
                        mNativeAdFoodDetail = unifiedNativeAd;
                        break;

                }

            }
        });

        // Any video inside a native ad starts muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.build();

        adLoader.loadAd(getRequest());
    }

    /**
     * Only the exercise and food-detail units have their own branch. Any other id, including own,
     * level and food, falls back to the finish slot. Each call inflates a new view, and null is
     * returned while the chosen slot is still empty.
     */
    public UnifiedNativeAdView getNativeAdView(int unitId) {

        UnifiedNativeAd unifiedNativeAd;

        if (unitId == R.string.ad_unit_exercise) {
            unifiedNativeAd = mNativeAdExercise;
        }
        else if (unitId == R.string.ad_unit_food_detail) {
            unifiedNativeAd = mNativeAdFoodDetail;
        }
        else {
            unifiedNativeAd = mNativeAdFinish;
        }

        UnifiedNativeAdView adView = null;
        if (unifiedNativeAd != null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the caller has to attach the view and supply layout
            // params.
            adView = (UnifiedNativeAdView) inflater.inflate(R.layout.ad_unified, null);
            NativeAdRender.populateUnifiedAdView(unifiedNativeAd, adView);
        }

        return adView;
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner. For example, 1080 px at
     * density 3.0 gives 360 dp; the cast truncates any fraction.
     */
    public AdSize getAdSize() {

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

}
