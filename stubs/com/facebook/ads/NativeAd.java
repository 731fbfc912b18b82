// Stand-in for Facebook Audience Network (no ad service here): native ad; every load answers no fill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    private final Context context;
    private final String placementId;
    private NativeAdListener listener;
    private String advertiserName;
    private String adBodyText;
    private String adCallToAction;
    private View adView;
    private MediaView mediaView;
    private List<View> clickableViews;
    private boolean destroyed;

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    // The answer is posted on the main looper, so it comes after the caller returns, as a
    // network answer would.
    public void loadAd() {
        // Always reports no fill through onError and never calls onAdLoaded, unlike the SDK, which
        // requests an ad.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onError(NativeAd.this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
                }
            }
        });
    }

    /**
     * These getters always return null here, since nothing sets the fields; the SDK returns the
     * loaded ad's texts.
     */
    public String getAdvertiserName() {
        return advertiserName;
    }

    public String getAdBodyText() {
        return adBodyText;
    }

    public String getAdCallToAction() {
        return adCallToAction;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {
        this.adView = view;
        this.mediaView = mediaView;
        this.clickableViews = clickableViews;
    }

    public void unregisterView() {
        adView = null;
        mediaView = null;
        clickableViews = null;
    }

    public void destroy() {
        unregisterView();
        destroyed = true;
    }
}
