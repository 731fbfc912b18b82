/*
 * Shows three HTML-formatted text blocks computed from a lunar year and a gender passed in the
 * launching intent, plus up to two native ads. onCreate binds resource arrays and strings and
 * builds an eight-row data table. It then fills the first block, which also stores a computed name
 * in scung. The second and third blocks look up scung in HuongCung and print columns 0 to 3 and 4
 * to 7 of the matching row. Year arithmetic (a 60-year cycle position, a repeated digit sum, and
 * stem and branch indices) turns the year into indices into resource arrays. Native ads load
 * unless the user is premium, and both are destroyed with the activity.
 */
package com.brimemex.homedirectional;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.brimemex.ads.SetupLoadAds;
import com.brimemex.compass.MainActivity;
import com.brimemex.compass.R;
import com.brimemex.utils.GlobalValue;

import java.util.ArrayList;
import java.util.List;

public class InfoHomeDirectional extends AppCompatActivity {



    @BindArray(R.array.data1)
    String[] data1;
    @BindArray(R.array.data2)
    String[] data2;
    @BindArray(R.array.data3)
    String[] data3;
    @BindArray(R.array.data4)
    String[] data4;
    @BindArray(R.array.data5)
    String[] data5;
    @BindArray(R.array.data6)
    String[] data6;
    @BindArray(R.array.data7)
    String[] data7;
    @BindArray(R.array.data8)
    String[] data8;
    /**
     * Rows are data1 to data8 in that order. The row index is the position of scung in HuongCung,
     * and columns 0 to 7 are printed by getTextInfoGood and getTextInfoBad.
     */
    String[][] data;

    /**
     * Matched case-insensitively against scung. Its position selects a data row, so only its first
     * eight entries can be used without going past the table.
     */
    @BindArray(R.array.huongcung)
    String[] HuongCung;

    /**
     * Indexed by processAge(year) - 1. For years from 1740 on that index runs from 0 to 29, so the
     * array needs 30 entries.
     */
    @BindArray(R.array.arr_banmang)
    String[] BANMANG;
    @BindArray(R.array.arr_can)
    String[] arr_can;
    @BindArray(R.array.arr_chi)
    String[] arr_chi;

    /**
     * Both arrays are indexed by the year's digit sum minus one, which runs from 0 to 8 for
     * positive years.
     */
    @BindArray(R.array.arr_menhnam)
    String[] MENHNAM;
    @BindArray(R.array.arr_menhnu)
    String[] MENHNU;

    @BindString(R.string.font_normal)
    String sfont_regular;
    @BindString(R.string.font_bold)
    String sfont_bold;

    @BindString(R.string.gender_male)
    String gender_male;
    @BindString(R.string.gender_female)
    String gender_female;
    @BindString(R.string.huong_sinhkhi)
    String huong_sinhkhi;
    @BindString(R.string.huong_thieny)
    String huong_thieny;
    @BindString(R.string.huong_diennien)
    String huong_diennien;
    @BindString(R.string.huong_phucvi)
    String huong_phucvi;
    @BindString(R.string.huong_tuyetmenh)
    String huong_tuyetmenh;
    @BindString(R.string.huong_nguquy)
    String huong_nguquy;
    @BindString(R.string.huong_lucsat)
    String huong_lucsat;
    @BindString(R.string.huong_hoahai)
    String huong_hoahai;

    @BindString(R.string.menh_kham)
    String sKham;
    @BindString(R.string.menh_chan)
    String sChan;
    @BindString(R.string.menh_ton)
    String sTon;
    @BindString(R.string.menh_ly)
    String sLy;

    @BindString(R.string.dongtutrach)
    String dongtutrach;
    @BindString(R.string.taytutrach)
    String taytutrach;
    @BindString(R.string.id_fan_native)
    String id_fan_native;




    Typeface tf_regular, tf_bold;

    TextView txtInfo1,txtInfo2,txtInfo3;
    /**
     * Both defaults are replaced in onCreate by the YEAR and GENDER extras.
     */
    int yearLuna = 1993;
    int gender = 0;
    /**
     * Written by getTextInfoGiaChu and read by getTextInfoGood and getTextInfoBad.
     */
    String scung = "";
    int positionData = 1;
    /**
     * isShow allows the interstitial to be shown at most once per activity. isloadads records that
     * an interstitial load was started.
     */
    boolean isShow = false;
    boolean isloadads = false;


    InterstitialAd interstitialADMOB;
    private NativeAd nativeAd;
    private NativeAd nativeAd_2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_homedirectional);
        // Must run before the data table is assembled, because data1 to data8 are null until they
        // are bound.
        ButterKnife.bind(this);
        data = new String[][]{data1,data2,data3,data4,data5,data6,data7,data8};
        Log.d("appdev","data:::"+data[0]);

        // Premium users get no native ads, and their containers are left exactly as the layout
        // defines them.
        if(!MainActivity.mIsPremium) {
            initFanNative();
            initFanNative2();
        }

        txtInfo1 = findViewById(R.id.txtInfo1);
        txtInfo2 = findViewById(R.id.txtInfo2);
        txtInfo3 = findViewById(R.id.txtInfo3);
        // getExtras must return non-null here. A missing key reads as 0, and a GENDER of 0 selects
        // the female texts.
        Bundle extras = getIntent().getExtras();
        yearLuna = extras.getInt("YEAR");
        gender = extras.getInt("GENDER");

        // The font asset paths come from the bound strings, so this step depends on the binding
        // above.
        tf_bold = Typeface.createFromAsset(getAssets(), sfont_bold);
        tf_regular = Typeface.createFromAsset(getAssets(), sfont_regular);

        //  type face
        TextView txt_title = findViewById(R.id.txt_title);
        txt_title.setTypeface(tf_regular);


        // The order matters: getTextInfoGiaChu sets scung, and the next two calls match against
        // it. Swapping these calls would look up scung before it is set.
        txtInfo1.setText(Html.fromHtml(getTextInfoGiaChu()));
        txtInfo2.setText(Html.fromHtml(getTextInfoGood()));
        txtInfo3.setText(Html.fromHtml(getTextInfoBad()));

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Builds five label/value lines. GENDER 1 means male and any other value means female. For
     * example, 1993 shows arr_can[3] and arr_chi[9] in the year line and BANMANG[4] in the next
     * line, because processAge(1993) returns 5.
     */
    public String getTextInfoGiaChu(){
        String sGender = gender == 1?gender_male:gender_female;
        String infoGender = "- " + getResources().getString(R.string.lbl_genderlunaboss) + ": <font color='#ca0000'>" + sGender + "</font><br/>";
        String infoYearLuna = "- " + getResources().getString(R.string.lbl_yearlunaboss) + ": <font color='#ca0000'>" + yearLuna + " - " + getNameYearLuna(yearLuna) + "</font><br/>";
        String infoNameMenh = "- " + getResources().getString(R.string.lbl_menhgiachu) + ": <font color='#ca0000'>" + BANMANG[processAge(yearLuna) -1] + "</font><br/>";

        // Stores the name in scung as a side effect, which getQueTrach below and both later blocks
        // depend on.
        if(gender == 1) {
            scung = tenbanmenhnam(yearLuna);
        }
         else {
             scung = tenbanmenhnu(yearLuna);
         }

        String infoCung = "- " + getResources().getString(R.string.lbl_cunggiachu) + ": <font color='#ca0000'>" + scung + "</font><br/>";
        String infoQueTrach = "- " + getResources().getString(R.string.lbl_quetrachgiachu) + ": <font color='#ca0000'>" + getQueTrach(scung) + "</font><br/>";

        return infoGender + infoYearLuna + infoNameMenh + infoCung + infoQueTrach;
    }
    //  lấy kiểu hiển thị tên của năm âm lịch
    public String getNameYearLuna(int year){
        int chi = getChi(year);
        int can = getCan(year);
        // For 1993 this joins arr_can[3] and arr_chi[9] with a space. The year is expected to be
        // non-negative, so both indices stay within range.
        return arr_can[can] + " " + arr_chi[chi];
    }
    //  lấy chi của năm âm lịch
    public int getChi(int year)
    {
        // Counted from 1984, a year of Ty (index 0): 1993 gives 9, 2005 gives 9. The result is
        // 0..11.
        return (year + 8) % 12;
    }
    //  lấy can của năm âm lịch
    public int getCan(int year)
    {
        // The nested remainders reduce to the last decimal digit, so 1993 gives 3 and 2005 gives
        // 5. arr_can therefore needs ten entries.
        int a = 0;
        a = (year % 1000) % 100;
        a = a % 10;
        return a;
    }

    public String getTextInfoGood()
    {
        String tenHuongSinhKhi= "";
        String tenHuongThienY = "";
        String tenHuongDiennien = "";
        String tenHuongPhucVi = "";

        // Every matching entry overwrites the four lines, so the last match wins. If nothing
        // matches, the method returns an empty string.
        for(int i = 0; i <HuongCung.length; i++)
        {
            if(scung.equalsIgnoreCase(HuongCung[i])==true)
            {
                tenHuongSinhKhi = "- " + huong_sinhkhi+ ": <font color='#ca0000'>" + data[i][0] + "</font><br/>";
                tenHuongThienY = "- " + huong_thieny + ": <font color='#ca0000'>" + data[i][1] + "</font><br/>";
                tenHuongDiennien = "- " + huong_diennien + ": <font color='#ca0000'>" + data[i][2] + "</font><br/>";
                tenHuongPhucVi = "- " + huong_phucvi+ ": <font color='#ca0000'>" + data[i][3] + "</font><br/>";
            }
        }

        return tenHuongSinhKhi + tenHuongThienY + tenHuongDiennien + tenHuongPhucVi;
    }
    public String getTextInfoBad()
    {
        String tenHuongTuyetMenh = "";
        String tenHuongNguQuy = "";
        String tenHuongLucSat = "";
        String tenHuongHoaHai = "";

        // Uses the same lookup as getTextInfoGood but prints columns 4 to 7 of the matched row.
        for(int i = 0; i <HuongCung.length; i++)
        {
            if(scung.equalsIgnoreCase(HuongCung[i])==true)
            {
                tenHuongTuyetMenh = "- " + huong_tuyetmenh + ":" + "<font color='#ca0000'>" + data[i][4] + "</font><br/>";
                tenHuongNguQuy = "- " + huong_nguquy + ": <font color='#ca0000'>" + data[i][5] + "</font><br/>";
                tenHuongLucSat = "- " + huong_lucsat + ": <font color='#ca0000'>" + data[i][6] + "</font><br/>";
                tenHuongHoaHai = "- " + huong_hoahai + ": <font color='#ca0000'>" + data[i][7] + "</font><br/>";
            }
        }

        return tenHuongTuyetMenh + tenHuongNguQuy + tenHuongLucSat + tenHuongHoaHai;
    }














    //  xử lý biến đổi số năm thành số tuổi xxx
    public int processAge(int age)
    {
        int age_process = 0;

        // Folds the year into a 60-year cycle starting at 1740, 1800, ... 2040, 2100.
        if(age< 1800)
        {
            age_process = age - 1740;
        }
        else if(age < 1860)
        {
            age_process = age - 1800;
        }
        else if(age < 1920)
        {
            age_process = age - 1860;
        }
        else if(age < 1980)
        {
            age_process = age - 1920;
        }
        else if(age < 2040)
        {
            age_process = age - 1980;
        }
        else if(age < 2100)
        {
            age_process = age - 2040;
        }
        else
        {
            // From 2100 on, the remainder repeats the same 60-year cycle indefinitely.
            age_process = (age - 2100) % 60;
        }
        // Halves the offset so each even/odd pair of years shares a value, then subtracts one. For
        // example, 1993 gives 13/2 - 1 = 5. In 1980 and 1981 the result is -1, and in 1982 and
        // 1983 it is 0; both are lifted by 30, to 29 and 30. For years from 1740 on, the result
        // always lies between 1 and 30.
        return age_process / 2 - 1 <=0?age_process / 2 - 1 + 30:age_process / 2 - 1;

    }
    public String tenbanmenhnam(int age)
    {
        // Turns the digit sum, 1 to 9 for a positive year, into a zero-based index. For example,
        // 1993 sums to 4 and reads MENHNAM[3].
        int i = tinhmenh(age);
        i = i - 1;
        return MENHNAM[i];
    }
    public String tenbanmenhnu(int age)
    {
        // Uses the same digit-sum arithmetic as the male case, so the genders differ only in
        // reading MENHNU.
        int i = tinhmenhnu(age);
        i = i-1;
        return MENHNU[i];
    }
    public int tinhmenh(int a)
    {
        int b = 0;
        int c = 0;
        int d = 0;
        // The recursion stops at a single digit. Any positive input ends between 1 and 9, while 0
        // returns 0.
        if(a<=9)
        {
            return a;
        }
        // Adds a/1000, the hundreds digit, the tens digit and the units digit. For example, 1993
        // gives 1+9+9+3 = 22, then 2+2 = 4. For inputs of five or more digits, a/1000 is added
        // whole, but the sum keeps the same remainder mod 9, so the recursion still settles on the
        // digital root.
        b = a/1000;
        c = a%1000;
        d = b + c/100;
        d = d +(c%100)/10;
        d = d+ ((c % 100) % 10);
        return tinhmenh(d);
    }
    public int tinhmenhnu(int a)
    {
        // Same arithmetic as tinhmenh, step for step.
        int b = 0;
        int c = 0;
        int d = 0;
        if(a<=9)
        {
            return a;
        }
        b = a/1000;
        c = a%1000;
        d = b + c/100;
        d = d +(c%100)/10;
        d = d + ((c % 100) % 10);
        return tinhmenhnu(d);
    }

    public String getQueTrach(String cung)
    {
        String sreturn = "";
        // A case-insensitive match on any of the four bound names returns dongtutrach. Every other
        // value returns taytutrach.
        if(cung.equalsIgnoreCase(sKham) == true || cung.equalsIgnoreCase(sChan) == true || cung.equalsIgnoreCase(sTon) == true || cung.equalsIgnoreCase(sLy) == true )
        {
            sreturn = dongtutrach;
        }
        else
        {
            sreturn = taytutrach;
        }
        return sreturn;
    }
    // tải quảng cáo xen kẽ
    private void loadInterstitialAds( ) {
        // When SetupLoadAds returns an empty id, no load starts. isloadads then stays false, and
        // showIntestitialAds goes straight to actionBeforeCloseAds.
        String id = SetupLoadAds.getIDInterstitial(this);
        if (!id.equalsIgnoreCase("")) {
            isloadads = true;

            loadInterstitialADMOB(this, id);
        }
    }
    // load Admob interstitial ads
    private void loadInterstitialADMOB(Activity activity, String idInterstitial) {
        interstitialADMOB = new InterstitialAd(activity);
        interstitialADMOB.setAdUnitId(idInterstitial);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice(GlobalValue.ID_TESTDEVICE)
                .build();
        // Load ads into Interstitial Ads
        interstitialADMOB.loadAd(adRequest);
        // Closing the ad runs the same follow-up that showIntestitialAds calls when no ad is
        // shown.
        interstitialADMOB.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                actionBeforeCloseAds();
            }
        });

    }
    // show intestitial ads
    private void showIntestitialAds() {
        // Each path either shows the ad or calls actionBeforeCloseAds directly, so the follow-up
        // always runs: right away, or when the ad closes.
        if (!isloadads || isShow || !SetupLoadAds.checkInterstitial()) {
            actionBeforeCloseAds();
            return;
        }

        if (interstitialADMOB == null || !interstitialADMOB.isLoaded()) {
            actionBeforeCloseAds();
            return;
        }
        // SetupLoadAds is reset only on this path, when an ad really is displayed.
        SetupLoadAds.resetCountLoadAd();
        isShow = true;
        interstitialADMOB.show();
    }

    private void actionBeforeCloseAds() {
        if (positionData == 0) {


        } else {


        }
    }
    public void initFanNative() {
        LinearLayout lay_fan_native = findViewById(R.id.lay_ads_native);

        // The previous ad is unregistered and destroyed, and its views are removed, before a new
        // one is created. This keeps repeated calls from stacking ads in the container.
        if (nativeAd != null) {
            nativeAd.unregisterView();
            nativeAd.destroy();
            lay_fan_native.removeAllViews();

        }

        nativeAd = new NativeAd(this, id_fan_native);
        loadAdFanNative(lay_fan_native, nativeAd, this);

    }

    public void initFanNative2() {
        LinearLayout lay_fan_native_2 = findViewById(R.id.lay_ads_native_2);


        if (nativeAd_2 != null) {
            nativeAd_2.unregisterView();
            nativeAd_2.destroy();
            lay_fan_native_2.removeAllViews();

        }

        // Both slots use the same placement id, each through its own NativeAd object.
        nativeAd_2 = new NativeAd(this, id_fan_native);
        loadAdFanNative(lay_fan_native_2, nativeAd_2, this);

    }

    public void hideFanNative2() {
        LinearLayout lay_fan_native_2 = findViewById(R.id.lay_ads_native_2);
        // Hides only the second slot. A later successful load sets it visible again in onAdLoaded.
        lay_fan_native_2.setVisibility(View.GONE);
    }

    /**
     * The nativeAd parameter shadows the field, so the listener works with the ad passed in, not
     * whatever the field holds later.
     */
    private void loadAdFanNative(final LinearLayout nativeAdContainer, final NativeAd nativeAd, final Activity mContext) {
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {

                // Native ad finished downloading all assets
            }

            // Failures are ignored, and the container keeps its current content and visibility.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Inflate Native Ad into Container

                LinearLayout adView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.ad_fan_native_normal, nativeAdContainer, false);
                // The ad view is inflated without attaching and then added here, so each
                // successful load adds one child to the container.
                nativeAdContainer.addView(adView);

                // Create native UI using the ad metadata.
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);

                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                MediaView nativeAdIcon = adView.findViewById(R.id.img_coverads);

                // Setting the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Add adChoices icon
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                // The AdChoices view is built from the same ad and placed in its own container
                // inside the inflated layout.
                AdChoicesView adChoicesView = new AdChoicesView(mContext, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and the call-to-action button are registered for clicks, and the
                // MediaView is passed as the icon view.
                nativeAd.registerViewForInteraction(nativeAdContainer, nativeAdIcon, clickableViews);


                // Visibility is set on every successful load, which also undoes hideFanNative2 for
                // the second slot.
                nativeAdContainer.setVisibility(View.VISIBLE);


            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        // Set the listener for the Native Ad, to get a callback when parts of the Native Ad loads
        nativeAd.setAdListener(nativeAdListener);

        // Loading is asynchronous, so the listener's callbacks above run later, not during this
        // call.
        nativeAd.loadAd();
    }


    // Both ads are released with the screen, as initFanNative and initFanNative2 release earlier ones.
    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.unregisterView();
            nativeAd.destroy();
        }
        if (nativeAd_2 != null) {
            nativeAd_2.unregisterView();
            nativeAd_2.destroy();
        }
        super.onDestroy();
    }
}
