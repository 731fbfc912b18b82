// Stand-in for the Google Mobile Ads SDK (no ad service here): full-screen ad; every load answers no fill.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Runs without an ad unit id, where the real InterstitialAd throws IllegalStateException.
     */
    public void loadAd(AdRequest request) {
        LoadAdError.answerLater(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(LoadAdError.noFill());
                }
            }
        });
    }

    // No ad is ever filled, so there is never one to show.
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
