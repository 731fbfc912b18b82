/*
 * Shows a help screen with a title, three labels and three info texts, using fonts loaded from
 * assets, and a Facebook Audience Network native ad below them. onCreate binds views and strings
 * with ButterKnife, sets the typefaces and calls initFanNative, which creates the ad and hands it
 * to loadAdFanNative. That method sets a listener and starts loading. When the ad arrives, the
 * listener fills a layout inflated into lay_ads_native and registers it for clicks. The nativeAd
 * field holds the one ad the screen owns; it is released in initFanNative before a new one is
 * made, and in onDestroy.
 */
package com.brimemex.help;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.brimemex.compass.R;

import java.util.ArrayList;
import java.util.List;

public class HelpInfo0Activity extends AppCompatActivity {
    /**
     * Names of font files in assets, read from string resources and passed to
     * Typeface.createFromAsset.
     */
    @BindString(R.string.font_semibold)
    String font_semibold;
    @BindString(R.string.font_normal)
    String font_normal;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.txtLabel1)
    TextView txtLabel1;
    @BindView(R.id.txtLabel2)
    TextView txtLabel2;
    @BindView(R.id.txtLabel3)
    TextView txtLabel3;
    @BindView(R.id.txtInfo1)
    TextView txtInfo1;
    @BindView(R.id.txtInfo2)
    TextView txtInfo2;
    @BindView(R.id.txtInfo3)
    TextView txtInfo3;

    /**
     * Placement id passed to the NativeAd constructor.
     */
    @BindString(R.string.id_fan_native)
    String id_fan_native;
    private NativeAd nativeAd;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_0);
        // Must follow setContentView, as the bindings look up views in the layout just set.
        ButterKnife.bind(this);
        // get assets font
        Typeface typefaceSemibold = Typeface.createFromAsset(getAssets(),font_semibold);
        Typeface typefaceNormal = Typeface.createFromAsset(getAssets(),font_normal);

        txt_title.setTypeface(typefaceNormal);
        txtLabel1.setTypeface(typefaceSemibold);
        txtLabel2.setTypeface(typefaceSemibold);
        txtLabel3.setTypeface(typefaceSemibold);

        txtInfo1.setTypeface(typefaceNormal);
        txtInfo2.setTypeface(typefaceNormal);
        txtInfo3.setTypeface(typefaceNormal);

        initFanNative();
    }
    @OnClick(R.id.btn_back)
    public void OnclickBack(){
        finish();
    }
    public void initFanNative() {
        LinearLayout nativeAdContainer = findViewById(R.id.lay_ads_native);
        // True only if initFanNative runs again on the same screen. The old ad is unregistered,
        // destroyed and its views removed before a new one replaces it.
        if (nativeAd != null) {
            nativeAd.unregisterView();
            nativeAd.destroy();
            nativeAdContainer.removeAllViews();
        }
        nativeAd = new NativeAd(this, id_fan_native);
        loadAdFanNative(nativeAdContainer, nativeAd, this);
    }
    /**
     * The nativeAd parameter hides the field of the same name, so the listener always works with
     * the ad passed in.
     */
    private void loadAdFanNative(final LinearLayout nativeAdContainer, final NativeAd nativeAd, final Activity activity) {
        // Set a listener to get notified on changes or when the user interact with the ad.
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {

            }
            @Override
            public void onAdLoaded(Ad ad) {
                // Inflate Native Ad into Container
                LayoutInflater inflater = LayoutInflater.from(activity);
                // attachToRoot is false, so the view is added only once, by the next line.
                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.ad_fan_native_normal, nativeAdContainer, false);
                nativeAdContainer.addView(adView);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                MediaView nativeAdIcon = adView.findViewById(R.id.img_coverads);
                // Setting the Text
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                // Add the AdChoices icon
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(activity, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and the call-to-action button react to clicks. The container is
                // the view the ad tracks, and the MediaView from the layout is passed along with
                // it.
                nativeAd.registerViewForInteraction(nativeAdContainer, nativeAdIcon, clickableViews);
                // The container is shown only after its content is filled in.
                nativeAdContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        // Start loading the native ad
        nativeAd.loadAd();
    }

    // The ad is released with the screen, as initFanNative releases an earlier one.
    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.unregisterView();
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
