/*
 * Lets the user find a place by address or pick a saved one, and returns its coordinates to the
 * calling activity. onCreate logs analytics, prepares the search field and database, loads saved
 * locations into items, and either requests native ads or builds the list at once, using the same
 * ad splicing as the save-location screen. A search from the button or the keyboard's search
 * action runs the platform Geocoder on a background thread, then shows one confirm dialog per
 * found address on the main thread. Confirming, or tapping a saved row, ends the activity with
 * RESULT_OK and the location under PUTBACK_PLACE.
 */
package com.brimemex.maps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.brimemex.compass.MainActivity;
import com.brimemex.compass.R;

import data.local.db.DatabaseHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SearchPlaceCustomActivity extends LocalizationActivity {

    @BindView(R.id.edt_search)
    EditText edt_search;

    @BindView(R.id.rev_listlocation)
    RecyclerView rev_listlocation;

    SaveLocationAdapter adapter;
    DatabaseHelper database;

    //analytics
    FirebaseAnalytics analytics;

    //language response
    @BindString(R.string.noti_place_dialog_title)
    String noti_place_dialog_title;
    @BindString(R.string.noti_place_dialog_done)
    String noti_place_dialog_done;
    @BindString(R.string.noti_place_dialog_edit)
    String noti_place_dialog_edit;
    @BindString(R.string.noti_place_moreinfo)
    String noti_place_moreinfo;

    //font style
    @BindString(R.string.font_normal)
    String sfont_regular;
    @BindString(R.string.font_bold)
    String sfont_bold;

    //native mediation
    private AdLoader adLoader;
    /**
     * Shared with the adapter and holds saved locations and native ads mixed together.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Every ad received is kept here so that onDestroy can destroy it.
     */
    private List<NativeAd> nativeAds = new ArrayList<>();

    //loading ads
    @BindView(R.id.lay_loadingads)
    RelativeLayout lay_loadingads;

    private void hideLoadingAds() {

        lay_loadingads.setVisibility(View.GONE);

    }

    private void insertNativeAds() {

        if (nativeAds.size() <= 0) {
            return;
        }

        // With 3 saved rows and 5 ads, the offset is 3/5+1 = 1, which is raised to 6. One ad goes
        // in at index 2; the next index, 8, exceeds the 4 items, so the other ads are left out.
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

        // With no rows or one row, no ad fits at index 2, so the first ad is put at the front.
        if (items.size() <= 1) {
            items.add(0, nativeAds.get(0));
        }

    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the keyboard's search key triggers a lookup; returning false leaves the action to
        // the default handling as well.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchAddress(edt_search.getText().toString());
            handled = false;
        }
        return handled;
    }

    private void addNativeAd(NativeAd ad) {
        nativeAds.add(ad);
        // The list is built once the loader finishes its batch, not once per ad.
        if (!adLoader.isLoading()) {
            insertNativeAds();
            setupRecyclerView();
        }
    }

    /**
     * The button index is not used; the coordinates captured with the dialog are returned.
     */
    private void confirmPlace(LatLng latLng, DialogInterface dialogInterface, int i) {
        returnPlace(latLng);
    }

    // khong lay diem nay vi vi tri noi dung noi khong dung
    private void cancelEdit(DialogInterface dialogInterface, int i) {
        // Canceling keeps the screen open and makes the field editable again so the query can be
        // changed.
        dialogInterface.cancel();
        edt_search.setFocusable(true);
        edt_search.setFocusableInTouchMode(true);
    }

    private void loadNativeAds() {
        String id_native = getResources().getString(R.string.id_admob_native_info);
        adLoader = new AdLoader.Builder(this, id_native).forNativeAd(ad -> {
            addNativeAd(ad);
        }).withAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                super.onAdFailedToLoad(errorCode);

                // A failure that ends the batch still builds the list, so the loading overlay goes
                // away.
                if (!adLoader.isLoading()) {
                    insertNativeAds();
                    setupRecyclerView();
                }

            }
        }).build();

        int total_add = 5;
        adLoader.loadAds(new AdRequest.Builder().build(), total_add);
    }

    private void showLoadingAds() {

        lay_loadingads.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.btn_search)
    public void searchPlace() {
        searchAddress(edt_search.getText().toString());
    }

    public void searchAddress(String addressQuery) {
        // Without a Geocoder on the device, the query is dropped with no message.
        if (Geocoder.isPresent()) {
            // thuc hien lenh search theo den dia chi
            Geocoder coder = new Geocoder(SearchPlaceCustomActivity.this);

            // The lookup waits on the network, so it runs off the main thread and its answer is
            // shown on the main thread.
            new Thread(() -> {
                try {
                    // Asks for at most five matches for the free-text query.
                    List<Address> addresses = coder.getFromLocationName(addressQuery, 5);
                    runOnUiThread(() -> {
                        // A screen closed meanwhile has no window left for the hint or dialogs.
                        if (isFinishing()) {
                            return;
                        }
                        // With no match, or no answer (null), focus returns to the search field and
                        // a hint is shown.
                        if (addresses == null || addresses.size() < 1) {
                            edt_search.requestFocus();
                            edt_search.setFocusable(true);
                            edt_search.setNextFocusDownId(R.id.edt_search);
                            edt_search.setFocusableInTouchMode(true);
                            Toast.makeText(SearchPlaceCustomActivity.this, noti_place_moreinfo, Toast.LENGTH_SHORT).show();
                            return;
                        }

                        LatLng latLng;

                        // Every match with both coordinates gets its own confirm dialog, so up to
                        // five can be stacked; the first address line is shown as the message.
                        for (Address address : addresses) {
                            if (address.hasLatitude() && address.hasLongitude()) {
                                latLng = new LatLng(address.getLatitude(), address.getLongitude());
                                showPlaceConfirm(latLng, address.getAddressLine(0));
                            }
                        }
                    });

                } catch (IOException e) {
                    // A network or service failure is only logged, and the user sees no hint.
                    e.printStackTrace();
                }
            }).start();

        }

    }

    // code load list DB
    public void loadSavedLocations() {
       // sql code get du lieu
        items.clear();
        //  cot code database tai day
        int last_locationid = database.getLastId("SAVED_LOCATION", "id");
        SavedLocation location;
        // Same newest-first walk as the save-location screen: ids from the highest down to 1,
        // skipping null and nameless rows.
        for (int i = last_locationid; i >= 1; i--) {

            location = database.getSavedLocation(i);
            if (location != null && location.getName() != null) {
                items.add(location);
            }
        }
    }

    public void setupRecyclerView() {
        // khoi tao recycleview
        rev_listlocation.setHasFixedSize(true);
        // khai bao layout recycleview
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // thiet lap layout recycleview
        rev_listlocation.setLayoutManager(layoutManager);
        // khoi tao adapter trung gian cho recycleview de hien thi show dien len layout.
        adapter = new SaveLocationAdapter(this, items, "PUTBACK_PLACE");
        // gan adapter vao recycleview.
        rev_listlocation.setAdapter(adapter);
        //an giao dien loading
        hideLoadingAds();
    }

    @OnClick(R.id.btn_back)
    public void backActivity() {
        // Back reports cancellation with no location.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    public void logSelectContent() {
        // Logs a fixed select_content event with item id customplace each time the screen is
        // created.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "customplace");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "CUSTOMPLACE");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    public void logScreenEvent(String screenName, String contentType) {
        // Analytics Log
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);

        FirebaseAnalytics.getInstance(this).logEvent(screenName, params);
    }

    public void returnPlace(LatLng latLng) {
        //define savedlocation.
        SavedLocation location = new SavedLocation();
        // gan lat - lon cho saved location.
        location.setLatitude("" + latLng.latitude);
        // Coordinates become strings by concatenation; for example, 21.0285 becomes "21.0285". The
        // name is left unset.
        location.setLongitude("" + latLng.longitude);

        Log.d("search_place", "latlng::" + location.getLatitude() + "::" + location.getLongitude());

        Intent returnIntent = new Intent();
        // ghi key resultKey= Savedlocation
        returnIntent.putExtra("PUTBACK_PLACE", location);
        // The result carries only coordinates, wrapped in a SavedLocation so the caller reads it
        // like a saved row.
        setResult(Activity.RESULT_OK, returnIntent);

        // quay ve trang truoc.
        finish();
    }

    public void showPlaceConfirm(LatLng latLng, String shortAddress) {

        // Dialog texts are read from resources here rather than from the bound string fields.
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.noti_place_dialog_title))
                .setMessage(shortAddress)
                .setPositiveButton(getResources().getString(R.string.noti_place_dialog_done), (dialog, which) -> confirmPlace(latLng, dialog, which))
                .setNegativeButton(getResources().getString(R.string.noti_place_dialog_edit), (dialog, which) -> cancelEdit(dialog, which))
                .show();
        // hắn action listener voi doi tuong dialog.

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchplace_custom);
        ButterKnife.bind(this);
        //analytic firebase
        // analytics must be set before logSelectContent uses it. setupSearchInput, which creates
        // database, must run before loadSavedLocations.
        analytics = FirebaseAnalytics.getInstance(this);
        //code call firebase logSelectContent.
        logSelectContent();
        // ham setup search va tim diem
        setupSearchInput();
        //ham lay vi tri da luu trong DB
        loadSavedLocations();

        showLoadingAds();

        // Premium users skip the ad request and see the list at once.
        if (!MainActivity.mIsPremium) {
            loadNativeAds();
        } else {
            hideLoadingAds();
            setupRecyclerView();
        }

        logScreenEvent("Screen", "SearchPlace");
    }

    @Override
    public void onDestroy() {
        for (NativeAd ad : nativeAds) {
            ad.destroy();
        }
        super.onDestroy();
    }

    public void setupSearchInput() {
        database = new DatabaseHelper(this);

        edt_search.requestFocus();
        edt_search.setFocusable(true);
        edt_search.setFocusableInTouchMode(true);
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard as a hint that the system may ignore.
        imm.showSoftInput(edt_search, InputMethodManager.SHOW_IMPLICIT);

        // Routes keyboard actions to onEditorAction, which starts a search on the search key.
        edt_search.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

}
