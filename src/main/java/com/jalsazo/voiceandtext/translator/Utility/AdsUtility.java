/*
 * Static helpers around the Google Mobile Ads SDK: one shared interstitial that reloads itself
 * after each close, and two banner builders that create an AdView, start its load and attach it to
 * a given LinearLayout. InterstitialAdmob must run first, because requestNewInterstitial and
 * showIntestitialAds both dereference mInterstitialAd.
 */
package com.jalsazo.voiceandtext.translator.Utility;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdsUtility {



    private static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    /**
     * One interstitial shared by the whole process; each InterstitialAdmob call replaces it with a
     * new one.
     */
    public static InterstitialAd mInterstitialAd;


    public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    public static void InterstitialAdmob(Context context) {

        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(interstitialAdUnitId);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loading the next ad as soon as one is dismissed lets isLoaded() be true again
                // for a later show call.
                requestNewInterstitial();

            }
        });
        requestNewInterstitial();

    }


    public static void admobBannerCall(Activity context, LinearLayout linearLayout) {
        AdView mAdView = new AdView(context);
        mAdView.setAdUnitId(bannerAdUnitId);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        linearLayout.addView(mAdView);
    }

    public static void admobLargeBannerCall(Activity context, LinearLayout linearLayout) {
        AdView mAdView = new AdView(context);
        mAdView.setAdUnitId(bannerAdUnitId);
        mAdView.setAdSize(AdSize.LARGE_BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        linearLayout.addView(mAdView);
    }


    protected static void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    public static void showIntestitialAds() {
        // A call made while the ad is still loading, or after its load failed, is skipped without
        // showing anything.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        }
    }


}
