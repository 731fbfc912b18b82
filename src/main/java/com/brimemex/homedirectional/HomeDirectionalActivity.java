/*
 * Collects a gender and a solar birth date from wheel pickers, converts the date with
 * ChangeDateLuna, and opens InfoHomeDirectional with the resulting year and the gender. onCreate
 * builds the picker labels, sets fonts and a highlighted note, and registers listeners that keep
 * the day, month and year fields in step with the pickers. Month and year changes recompute the
 * month length and clamp the day through checkMaxPickerDay. The view button builds the intent and
 * hands control to showIntestitialAds, which starts it at once or after the interstitial closes.
 * Ads load only when MainActivity.mIsPremium is false.
 */
package com.brimemex.homedirectional;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.brimemex.ads.SetupLoadAds;
import com.brimemex.compass.MainActivity;
import com.brimemex.compass.R;
import com.brimemex.customview.CustomTypefaceSpan;
import com.brimemex.customview.NumberPickerView;
import com.brimemex.utils.ChangeDateLuna;
import com.brimemex.utils.GlobalValue;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public class HomeDirectionalActivity extends Activity {

	@BindView(R.id.txt_title) TextView txt_title;
	@BindView(R.id.lbl_selectdate) TextView lbl_selectdate;
	@BindView(R.id.lbl_gender) TextView lbl_gender;
	@BindView(R.id.lbl_day) TextView lbl_day;
	@BindView(R.id.lbl_month) TextView lbl_month;
	@BindView(R.id.lbl_year) TextView lbl_year;
	@BindView(R.id.lbl_note) TextView lbl_note;
	@BindView(R.id.picker_gender) NumberPickerView picker_gender;
	@BindView(R.id.picker_day) NumberPickerView picker_day;
	@BindView(R.id.picker_month) NumberPickerView picker_month;
	@BindView(R.id.picker_year) NumberPickerView picker_year;
	@BindView(R.id.lay_ads) LinearLayout lay_ads;
	@BindView(R.id.btn_view) ImageView btn_view;

	@BindString(R.string.font_bold) String sfont_bold;
	@BindString(R.string.font_normal) String sfont_normal;
	@BindString(R.string.font_semibold) String sfont_semibold;
	@BindString(R.string.lbl_month_x) String lbl_month_x;
	@BindArray(R.array.arr_gender) String[] arr_gender;
	@BindString(R.string.lbl_note) String sNote;
	@BindString(R.string.id_admob_bannerMediation) String id_admob_bannerMediation;

	/**
	 * Stays null for premium users, since loadBanner is skipped.
	 */
	AdView adView;
	ChangeDateLuna changeDateLuna;
	InterstitialAd interstitialADMOB;
	/**
	 * Rebuilt on each view tap and read later by actionBeforeCloseAds, possibly from the
	 * interstitial's close callback; it must be set before that method runs.
	 */
	Intent intent;

	boolean isShow = false;
	boolean isloadads = false;
	/**
	 * Together with day and month this gives the first-shown date, 25 August 1990.
	 */
	int year = 1990;
	int day = 25;
	int month = 8;
	/**
	 * Length of the selected month; maxdayCurrent holds the value already applied to picker_day,
	 * and checkMaxPickerDay compares the two.
	 */
	int maxday = 31;
	int maxdayCurrent = 31;
	ArrayList<String> arr_day = new ArrayList<String>();
	ArrayList<String> arr_month = new ArrayList<String>();
	ArrayList<String> arr_year = new ArrayList<String>();
	int positionData = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huongnha);
		ButterKnife.bind(this);

		// For premium users isloadads stays false and interstitialADMOB stays null, so the view
		// button always navigates directly.
		if (!MainActivity.mIsPremium) {
			// load banner
			loadBanner();

			// load interstitial
			loadInterstitialAds();
		}

		Typeface typefaceBold = Typeface.createFromAsset(getAssets(), sfont_bold);
		Typeface typefaceNormal = Typeface.createFromAsset(getAssets(), sfont_normal);
		Typeface typefaceSemibold = Typeface.createFromAsset(getAssets(), sfont_semibold);

		txt_title.setTypeface(typefaceNormal);
		lbl_selectdate.setTypeface(typefaceSemibold);
		lbl_gender.setTypeface(typefaceSemibold);
		lbl_day.setTypeface(typefaceSemibold);
		lbl_month.setTypeface(typefaceSemibold);
		lbl_year.setTypeface(typefaceSemibold);
		lbl_note.setTypeface(typefaceNormal);

		//Note
		// load text note have color red and bold
		Spannable sb = new SpannableString(sNote);
		ForegroundColorSpan fcsred = new ForegroundColorSpan(Color.parseColor("#ff5a5f"));
		CustomTypefaceSpan bolfont = new CustomTypefaceSpan(typefaceBold);
		// Colors and bolds the first seven characters of the note; the lbl_note string must be at
		// least seven characters long, or setSpan throws.
		sb.setSpan(fcsred,0,7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sb.setSpan(bolfont,0,7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		lbl_note.setText(sb);

		changeDateLuna = new ChangeDateLuna();

		// Labels are zero-padded, so day 5 shows as "05"; picker value i maps to label index i-1.
		for (int i=1; i<=31; i++) {
			if (i < 10) {
				arr_day.add("0" + i);
			} else {
				arr_day.add("" + i);
			}
		}

		for (int i=1; i<=12; i++) {
			arr_month.add(lbl_month_x + " " + i);
		}

		// 301 year labels, 1900 through 2200, one for each value of the year picker's range set
		// below.
		for (int i=1900; i<=2200; i++) {
			arr_year.add(i+"");
		}

		String[] values_day = new String[arr_day.size()];
		values_day = arr_day.toArray(values_day);
		String[] values_month = new String[arr_month.size()];
		values_month = arr_month.toArray(values_month);
		String[] values_year = new String[arr_year.size()];
		values_year = arr_year.toArray(values_year);

		// Values 1 and 2 take their labels from arr_gender; the chosen value is sent as GENDER.
		picker_gender.setMinValue(1);
		picker_gender.setDisplayedValues(arr_gender);
		picker_gender.setMaxValue(2);
		picker_gender.setValue(1);

		picker_day.setMinValue(1);
		picker_day.setDisplayedValues(values_day);
		picker_day.setMaxValue(31);
		picker_day.setValue(day);

		picker_month.setMinValue(1);
		picker_month.setDisplayedValues(values_month);
		picker_month.setMaxValue(12);
		picker_month.setValue(month);

		// The range 1900..2200 lines up with the 301 labels, so value 1990 shows label index 90,
		// "1990".
		picker_year.setMinValue(1900);
		picker_year.setDisplayedValues(values_year);
		picker_year.setMaxValue(2200);
		picker_year.setValue(year);

		picker_year.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
				year = newVal;
				// Only February's length depends on the year. Example: with month 2 and day 29,
				// moving from 2000 to 2001 sets maxday to 28 and clamps day to 28.
				if(month==2){
					if(checkLeapYear(year)){
						maxday = 29;
					}else{
						maxday = 28;
					}
					checkMaxPickerDay();
				}
			}
		});

		picker_day.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
				// Tracks the picker; checkMaxPickerDay overwrites this when a shorter month clamps
				// the day.
				day = newVal;
			}
		});

		picker_month.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
				month = newVal;

				// February has 28 or 29 days by leap year; April, June, September and November
				// have 30; the rest have 31. Example: day 31 in January, then April, gives maxday
				// 30 and day 30.
				if(month==2){
					if(checkLeapYear(year)){
						maxday = 29;
					}else{
						maxday = 28;
					}
				}else{
					if(month==4 || month==6 || month==9 || month==11){
						maxday = 30;
					}else{
						maxday = 31;
					}
				}
				checkMaxPickerDay();
			}
		});

		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btn_view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the third element of the converted date is passed on, as YEAR; the
				// converted day and month are not sent.
				int[] arr_yearluna = changeDateLuna.convertSolar2Lunar(day, month, year, 7.0);
				intent = new Intent(HomeDirectionalActivity.this, InfoHomeDirectional.class);
				Bundle bundle = new Bundle();
				bundle.putInt("YEAR",arr_yearluna[2]);
				bundle.putInt("GENDER", picker_gender.getValue());
				intent.putExtras(bundle);

				// Navigation happens inside showIntestitialAds, either at once or from the ad's
				// onAdClosed callback.
				showIntestitialAds();
			}
		});
	}

	public void checkMaxPickerDay(){
		// A day past the new month's end becomes its last day, so day is always what the picker
		// shows. Example: day 31 moving into February becomes 28 (29 in a leap year).
		if(maxday!=maxdayCurrent){
			picker_day.setMaxValue(maxday);
			maxdayCurrent = maxday;
			day = Math.min(day, maxday);
			picker_day.setValue(day);
		}
	}

	/**
	 * Uses Gregorian rules across the picker's range: 2000 is a leap year, 1900 is not.
	 */
	public boolean checkLeapYear(int p_nam){
		GregorianCalendar cal = new GregorianCalendar();
		if(cal.isLeapYear(p_nam)){
			return true;
		}
		return false;
	}

	private void loadInterstitialAds(){
		String id = SetupLoadAds.getIDInterstitial(this);
		// With an empty id, isloadads stays false and every tap navigates without an ad.
		if(!id.equalsIgnoreCase("")) {
			isloadads = true;
			loadInterstitialADMOB(HomeDirectionalActivity.this, id);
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
		interstitialADMOB.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				actionBeforeCloseAds();
			}
		});
	}

	private void showIntestitialAds(){
		// The ad shows at most once per activity instance: isShow stays true afterward, so later
		// taps go straight to startActivity.
		if(isloadads && !isShow && SetupLoadAds.checkInterstitial()) {
			if (interstitialADMOB != null && interstitialADMOB.isLoaded()) {
				SetupLoadAds.resetCountLoadAd();
				isShow = true;
				interstitialADMOB.show();
			} else {
				// The ad is not loaded yet, so start the activity instead of waiting.
				actionBeforeCloseAds();
			}
		}else{
			actionBeforeCloseAds();
		}
	}

	private void actionBeforeCloseAds(){
		// Starts whichever intent the most recent view tap built.
		startActivity(intent);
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
		// The banner is put into lay_ads only after an ad loads, replacing any child already
		// there.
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
		// The check is needed because premium users never create adView.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
}
