/*
 * Shows a help menu whose entries open help detail screens, open a video link, or reveal an
 * overlay in place, alongside a banner ad and an interstitial ad that sits in front of navigation.
 * onCreate binds the views, applies one asset font and starts loading both ads. Tapping entry 1,
 * 3, 4, 5 or 6 stores the entry in positionData and goes through showIntestitialAds. That method
 * either shows the interstitial and leaves navigation to its onAdClosed callback, or calls
 * actionBeforeCloseAds at once. The isShow and isloadads flags are shared by these methods and
 * decide which path a tap takes.
 */
package com.brimemex.help;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.brimemex.ads.SetupLoadAds;
import com.brimemex.compass.R;
import com.brimemex.utils.GlobalValue;

public class HelpMenuActivity extends AppCompatActivity {

	@BindView(R.id.txt_title) TextView txt_title;
	@BindView(R.id.txt_help1) TextView txt_help1;
	@BindView(R.id.txt_help2) TextView txt_help2;
	@BindView(R.id.txt_help3) TextView txt_help3;
	@BindView(R.id.txt_help4) TextView txt_help4;
	@BindView(R.id.txt_help5) TextView txt_help5;
	@BindView(R.id.txt_help6) TextView txt_help6;
	@BindView(R.id.lay_help_rotate) RelativeLayout lay_help_rotate;
	@BindView(R.id.lay_ads) LinearLayout lay_ads;

	@BindString(R.string.font_normal) String font_normal;
	@BindString(R.string.id_admob_bannerMediation) String id_admob_bannerMediation;

	/**
	 * Entry chosen by the last numbered tap, read by actionBeforeCloseAds; it stays 0 until such a
	 * tap, and entries 2 and 7 never change it.
	 */
	int positionData = 0;
	AdView adView;
	InterstitialAd interstitialADMOB;
	/**
	 * Set once the interstitial is shown; after that every tap in this activity skips the ad and
	 * navigates directly.
	 */
	boolean isShow = false;
	/**
	 * True only once an interstitial load was started with a non-empty unit id.
	 */
	boolean isloadads = false;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		ButterKnife.bind(this);

		Typeface typefaceNormal = Typeface.createFromAsset(getAssets(), font_normal);
		txt_title.setTypeface(typefaceNormal);
		txt_help1.setTypeface(typefaceNormal);
		txt_help2.setTypeface(typefaceNormal);
		txt_help3.setTypeface(typefaceNormal);
		txt_help4.setTypeface(typefaceNormal);
		txt_help5.setTypeface(typefaceNormal);
		txt_help6.setTypeface(typefaceNormal);
		// The close control hides the same overlay that Onclick2 makes visible.
		findViewById(R.id.txt_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lay_help_rotate.setVisibility(View.GONE);
			}
		});

		findViewById(R.id.txt_dontshowagain).setVisibility(View.GONE);

		// load banner
		loadBanner();

		// load interstitial
		loadInterstitialAds();
	}

	@OnClick(R.id.btn_back)
	public void OnclickBack(){
		finish();
	}

	/**
	 * Entry 1 opens HelpInfo0Activity; entries 3 to 6 open HelpInfo1Activity with their number as
	 * the "id_data" extra (see actionBeforeCloseAds).
	 */
	@OnClick(R.id.txt_help1)
	public void Onclick1(){
		positionData = 1;
		showIntestitialAds();
	}
	@OnClick(R.id.txt_help2)
	public void Onclick2(){
		lay_help_rotate.setVisibility(View.VISIBLE);
	}
	@OnClick(R.id.txt_help3)
	public void Onclick3(){
		positionData = 3;
		showIntestitialAds();
	}
	@OnClick(R.id.txt_help4)
	public void Onclick4(){
		positionData = 4;
		showIntestitialAds();
	}
	@OnClick(R.id.txt_help5)
	public void Onclick5(){
		positionData = 5;
		showIntestitialAds();
	}
	@OnClick(R.id.txt_help6)
	public void Onclick6(){
		positionData = 6;
		showIntestitialAds();
	}
	@OnClick(R.id.txt_help7)
	public void Onclick7(){
		// The address comes from the link_video_demo string resource and opens in whichever app
		// handles ACTION_VIEW for it.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.link_video_demo))));
	}

	private void loadInterstitialAds(){
		String id = SetupLoadAds.getIDInterstitial(this);
		// An empty id leaves isloadads false, so showIntestitialAds falls straight through to
		// navigation for every tap.
		if(!id.equalsIgnoreCase("")) {
			isloadads = true;
			loadInterstitialADMOB(HelpMenuActivity.this, id);
		}
	}

	private void loadInterstitialADMOB(final Activity activity,String id){
		interstitialADMOB = new InterstitialAd(activity);
		interstitialADMOB.setAdUnitId(id);
		AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
			.addTestDevice(GlobalValue.ID_TESTDEVICE)
			.build();
		interstitialADMOB.loadAd(adRequest);
		// For a tap that showed the ad, navigation runs here after the user closes it, using the
		// positionData stored before show().
		interstitialADMOB.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				actionBeforeCloseAds();
			}
		});
	}

	private void showIntestitialAds(){
		// All three must hold to show the ad: a load was started, no ad has been shown yet in this
		// activity, and SetupLoadAds.checkInterstitial() returns true; otherwise navigate
		// immediately.
		if(isloadads && !isShow && SetupLoadAds.checkInterstitial()) {
			if (interstitialADMOB != null && interstitialADMOB.isLoaded()) {
				SetupLoadAds.resetCountLoadAd();
				isShow = true;
				interstitialADMOB.show();
			} else {
				// The ad was requested but is not ready yet, so navigate now instead of holding up
				// the tap.
				actionBeforeCloseAds();
			}
		}else{
			actionBeforeCloseAds();
		}
	}

	private void actionBeforeCloseAds(){
		// Example: positionData 4 starts HelpInfo1Activity with id_data=4, while positionData 1
		// starts HelpInfo0Activity with no extra.
		if(positionData==1){
			startActivity(new Intent(HelpMenuActivity.this, HelpInfo0Activity.class));
		}else {
			Intent intent = new Intent(HelpMenuActivity.this, HelpInfo1Activity.class);
			intent.putExtra("id_data", positionData);
			startActivity(intent);
		}
	}

	public void loadBanner(){
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(id_admob_bannerMediation);
		AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
			.addTestDevice(GlobalValue.ID_TESTDEVICE)
			.build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
			}
		});
		// The banner is placed into lay_ads only after an ad has loaded; removeAllViews first
		// leaves it as the container's only child.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				lay_ads.removeAllViews();
				lay_ads.addView(adView);
			}
		});
	}

	@Override
	public void onDestroy() {
		// Releases the banner when the activity is destroyed.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
}
