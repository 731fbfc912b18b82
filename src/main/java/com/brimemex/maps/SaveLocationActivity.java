/*
 * Lets the user enter a named latitude/longitude pair, stores it in the SAVED_LOCATION table, and
 * lists all stored locations newest first, interleaved with native ads for non-premium users.
 * onCreate fills the form from a location passed in the intent and loads the stored rows into the
 * shared items list. It then either requests five native ads or, for premium users, builds the
 * list at once. With ads, the list is built only when the ad loader stops loading, after the ads
 * are spliced into items. Tapping a row hands that location back to the caller through
 * SaveLocationAdapter.
 */
package com.brimemex.maps;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.brimemex.compass.MainActivity;
import com.brimemex.compass.R;

import data.local.db.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SaveLocationActivity extends LocalizationActivity {

    /**
     * Location handed in by the caller under PUT_SAVED_LOCATION; fillFields copies it into the
     * form.
     */
    SavedLocation savedLocation;
    SaveLocationAdapter adapter;

    @BindView(R.id.edt_namelocation)
    EditText edt_namelocation;
    @BindView(R.id.edt_latlocation)
    EditText edt_latlocation;
    @BindView(R.id.edt_lonlocation)
    EditText edt_lonlocation;
    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.lay_loadingads)
    RelativeLayout lay_loadingads;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.rev_listlocation)
    RecyclerView rev_listlocation;
    @BindView(R.id.lay_ads)
    LinearLayout lay_ads;

    @BindString(R.string.id_admob_banner_Maps)
    String id_admob_bannerMediation;

    //font style
    @BindString(R.string.font_normal)
    String font_normal;
    @BindString(R.string.font_semibold)
    String font_semibold;

    //database
    DatabaseHelper database;

    AdView adView;

    //native mediation
    private AdLoader adLoader;
    /**
     * Shared with the adapter and holds SavedLocation rows and NativeAd objects mixed together,
     * which the adapter tells apart by type; changes show once the adapter is notified.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Every ad received is kept here so onDestroy can release them.
     */
    private List<NativeAd> nativeAds = new ArrayList<>();

    private void hideLoadingAds() {
        lay_loadingads.setVisibility(View.GONE);
    }

    private void insertNativeAds() {

        if (nativeAds.size() <= 0) {
            return;
        }

        // Ads are spread evenly but at least six places apart, starting at position 2. With 10
        // items and 5 ads, 10/5+1 = 3 is raised to 6, so ads go in at 2 and at 8. The next index,
        // 14, exceeds the 12 items by then, so the other three ads are left out.
        int offset = (items.size() / nativeAds.size()) + 1;
        if (offset < 6) {
            offset = 6;
        }
        int index = 2;
        for (NativeAd ad : nativeAds) {
            if (index <= items.size()) {
                items.add(index, ad);
                index = index + offset;
            }
        }

        // With zero items or one item, no ad fits at index 2, so one ad is put at the front. With
        // 2 items, the first ad is appended at the end instead.
        if (items.size() <= 1) {
            items.add(0, nativeAds.get(0));
        }

    }

    private void addNativeAd(NativeAd ad) {
        nativeAds.add(ad);
        // isLoading stays true until the whole batch is done, so the list is built once, after the
        // last ad of the batch arrives.
        if (!adLoader.isLoading()) {
            insertNativeAds();
            setupRecyclerView();
        }
    }

    private void loadNativeAds() {
        String id_native = getResources().getString(R.string.id_admob_native_info);
        adLoader = new AdLoader.Builder(this, id_native).forNativeAd(ad -> {
            addNativeAd(ad);
        }).withAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                super.onAdFailedToLoad(errorCode);

                // A failure that ends the batch still builds the list with whatever ads arrived,
                // so the loading overlay does not stay up.
                if (!adLoader.isLoading()) {
                    insertNativeAds();
                    setupRecyclerView();
                }

            }
        }).build();

        int total_add = 5;
        // Up to five ads are requested in one batch.
        adLoader.loadAds(new AdRequest.Builder().build(), total_add);
    }

    private void showLoadingAds() {
        lay_loadingads.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_back)
    public void OnclickBack() {
        // Backing out reports cancellation, so the caller gets no location.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.txt_savelocation)
    public void saveLocation() {

        String name = edt_namelocation.getText().toString();
        String latitude = edt_latlocation.getText().toString();
        String longitude = edt_lonlocation.getText().toString();

        if (validateInput(name, latitude, longitude)) {
            SavedLocation location = new SavedLocation();
            // The row id returned by the insert is kept on the object so that a later delete from
            // the list targets this row.
            location.id = (int) database.insertSavedLocation(name, latitude, longitude);
            location.setName(name);
            location.setLatitude(latitude);
            location.setLongitude(longitude);

            // Prepending keeps the newest-first order that loadSavedLocations produces. While the
            // ads still load there is no adapter yet; setupRecyclerView then shows items as they are.
            items.add(0, location);
            // Keep the new row at the top, matching the newest-first order of loadSavedLocations;
            // before the ads finish loading there is no adapter yet, and setupRecyclerView then
            // shows items as they are.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        }

    }

    public void readIntentExtra() {
        savedLocation = (SavedLocation) getIntent().getSerializableExtra("PUT_SAVED_LOCATION");
    }

    public void loadSavedLocations() {

        items.clear();
        // Walks ids from the highest down to 1, so newer rows come first; ids that give null or a
        // nameless row are skipped.
        int last_locationid = database.getLastId("SAVED_LOCATION", "id");
        SavedLocation location;
        for (int i = last_locationid; i >= 1; i--) {

            location = database.getSavedLocation(i);
            if (location != null && location.getName() != null) {
                items.add(location);
            }

        }

    }

    public void setupRecyclerView() {

        rev_listlocation = findViewById(R.id.rev_listlocation);

        rev_listlocation.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rev_listlocation.setLayoutManager(layoutManager);

        // Each call makes a new adapter over the same items list; PUTBACK_SAVELOCATION is the
        // extra key under which a tapped row is returned.
        adapter = new SaveLocationAdapter(this, items, "PUTBACK_SAVELOCATION");

        rev_listlocation.setAdapter(adapter);

        hideLoadingAds();

    }

    public void logScreenEvent(String screenName, String contentType) {

        Bundle params = new Bundle();

        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);

        FirebaseAnalytics.getInstance(this).logEvent(screenName, params);

    }

    public void fillFields() {
        edt_namelocation.setText(savedLocation.getName());
        edt_latlocation.setText(savedLocation.getLatitude());
        edt_lonlocation.setText(savedLocation.getLongitude());
    }

    public boolean validateInput(String name, String latitude, String longitude) {

        // The name must not be empty, and each coordinate must contain a dot with an optional
        // leading minus and digits on either side. For example, "21.03" and "-0.5" pass, while
        // "21" fails because the dot is required.
        if (name.equalsIgnoreCase("") || !Pattern.matches("(-?[0-9]*)\\.([0-9]*)", latitude) || !Pattern.matches("(-?[0-9]*)\\.([0-9]*)", longitude)) {
            Toast.makeText(this, getResources().getString(R.string.notify_error_data), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_save_location);

        // Binding must come before the font and view use below, since it fills font_normal and the
        // view fields.
        ButterKnife.bind(this);

        database = new DatabaseHelper(this);

        Typeface font_regular = Typeface.createFromAsset(getAssets(), font_normal);

        txt_title.setTypeface(font_regular);

        showLoadingAds();

        readIntentExtra();
        fillFields();
        // Rows are loaded before the ad request so that insertNativeAds can space the ads among
        // them.
        loadSavedLocations();

        // Premium users get no ads: the overlay is hidden and the list is built straight away.
        if (!MainActivity.mIsPremium) {
            loadNativeAds();
        } else {
            hideLoadingAds();
            setupRecyclerView();
        }

        logScreenEvent("Screen", "SaveLocation");

    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Native ads are destroyed to release their resources when the screen goes away.
        for (NativeAd ad : nativeAds) {
            ad.destroy();
        }
        super.onDestroy();
    }


}
