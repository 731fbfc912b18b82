/*
 * Shows one help topic chosen by the int extra id_data: its title from arr_help_title and one info
 * text, both in the normal font from assets, with a Facebook Audience Network native ad below.
 * onCreate binds with ButterKnife, picks the texts, then calls initFanNative. That method creates
 * the ad and passes it to loadAdFanNative, which sets a listener and starts loading. The loaded ad
 * is drawn into lay_ads_native. The nativeAd field holds the screen's single ad, released before
 * it is replaced and in onDestroy.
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

import butterknife.BindArray;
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

public class HelpInfo1Activity extends AppCompatActivity {
    /**
     * Titles are read by index: ids 3 to 6 read indices 2 to 5, so the array needs at least six
     * entries.
     */
    @BindArray(R.array.arr_help_title)
    String[] arr_help_title;
    @BindString(R.string.font_semibold)
    String font_semibold;
    @BindString(R.string.font_normal)
    String font_normal;
    @BindString(R.string.help_info_24)
    String help_info_24;
    @BindString(R.string.help_info_60)
    String help_info_60;
    @BindString(R.string.help_info_72)
    String help_info_72;
    @BindString(R.string.help_info_thiendianhan)
    String help_info_thiendianhan;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.txtInfo1)
    TextView txtInfo1;
    /**
     * Placement id for the native ad, read from a string resource.
     */
    @BindString(R.string.id_fan_native)
    String id_fan_native;
    private NativeAd nativeAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_1);
        // Must follow setContentView, as the bindings look up views in the layout just set.
        ButterKnife.bind(this);
        // get assets font
        Typeface typefaceNormal = Typeface.createFromAsset(getAssets(), font_normal);
        txt_title.setTypeface(typefaceNormal);
        txtInfo1.setTypeface(typefaceNormal);

        // An intent without id_data gets 3, the same as passing 3. For example, id_data 5 selects
        // arr_help_title[4] and help_info_72. Any value outside 3 to 6 leaves both texts empty.
        int id_data = getIntent().getIntExtra("id_data", 3);
        String title = "", inFo1 = "";
        if (id_data == 3) {
            title = arr_help_title[2];
            inFo1 = help_info_24;
        } else if (id_data == 4) {
            title = arr_help_title[3];
            inFo1 = help_info_60;
        } else if (id_data == 5) {
            title = arr_help_title[4];
            inFo1 = help_info_72;
        } else if (id_data == 6) {
            title = arr_help_title[5];
            inFo1 = help_info_thiendianhan;
        }
        txt_title.setText(title);
        txtInfo1.setText(inFo1);
        initFanNative();
    }

    @OnClick(R.id.btn_back)
    public void OnclickBack() {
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
