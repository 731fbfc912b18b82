/*
 * Shows a splash screen while two jobs run side by side. In-app billing setup sets a static
 * premium flag and then leads to MainActivity. A download of exit-ad entries saves their icons to
 * the local database and has no effect on navigation. Only the billing callbacks reach delayOpen,
 * which keeps the splash up for at least one second from onCreate before starting MainActivity.
 * The ad download takes a JSON list from a randomly picked link and retries other links on error.
 * It then fetches icons strictly one ad at a time.
 */
package com.brimemex.compass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.brimemex.ads.exitads.ListAdsExit;
import com.brimemex.ads.exitads.ParentExit;
import com.brimemex.database.DataBaseAdapter;
import com.brimemex.libbilling.IabBroadcastReceiver;
import com.brimemex.libbilling.IabHelper;
import com.brimemex.libbilling.IabResult;
import com.brimemex.libbilling.Inventory;
import com.brimemex.utils.GlobalFuntion;
import com.brimemex.utils.InternetConnection;

import java.util.Locale;
import java.util.Random;

public class SplashActivity extends Activity implements
        IabBroadcastReceiver.IabBroadcastListener {

    /**
     * Filled by ButterKnife.bind in onCreate; these bound strings and the bound array are null
     * before that call.
     */
    @BindString(R.string.SHARED_PREFERENCES_NAME)
    String SHARED_PREFERENCES_NAME;
    @BindString(R.string.key_first_openapp)
    String key_first_openapp;

    /**
     * Public static state that outlives this activity; goMainActivity sets both horoscope flags to
     * false, along with isShowInterstitial and isFirstCallByBoxRate, each time it opens
     * MainActivity.
     */
    public static Boolean check_session_dailyhoroscope = true;
    public static Boolean check_session_weeklyhoroscope = true;

    /**
     * Computed by getSizeNativeLargeAds in onCreate; both stay 0 until then.
     */
    public static int widthAds = 0, heightAds = 0;
    public static boolean firstCallInterstitial = true;
    public static boolean isShowInterstitial = false;
    /**
     * Minimum splash time in milliseconds, measured from timeStart, which onCreate sets.
     */
    final int TIME_DELAY_SPLASH_ACTIVITY = 1000;
    long timeStart;

    //Exit
    @BindString(R.string.namedb_house_ads_exit)
    String namedb_house_ads_exit;

    ParentExit parentExit;
    ListAdsExit[] listAdsExit;
    int lengExit;
    private RequestQueue mRequestQueueExit;
    String urlExit;
    /**
     * Counts failed list requests; retrying stops once this count reaches the number of links in
     * arr_link_exit_custom_ads.
     */
    int countResponseErrorExit = 0;
    private ListAdsExit objDataExit;
    DataBaseAdapter database;
    /**
     * xExit counts icons stored in the database; jExit is the index of the ad whose icon is
     * currently being fetched.
     */
    int xExit = 0, jExit = 0;
    @BindArray(R.array.arr_link_exit_en_custom_ads)
    String[] arr_link_exit_custom_ads;
    String sinstallExit;
    Random random;
    public static int isFirstCallByBoxRate = 0;

    //InApp purchase
    IabHelper mHelper;
    IabBroadcastReceiver mBroadcastReceiver;
    public static boolean mIsPremiumSplashActivity = false;
    String TAG = "mnx293billing";
    @BindString(R.string.base_64_key)
    String base64EncodedPublicKey;
    String SKU_PREMIUM = "0_removeads";
    /**
     * Sets the premium flag from the inventory, then continues to MainActivity through delayOpen.
     * A failed query leaves the flag as it is and still continues.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {
            Log.d(TAG, result.getMessage());
            Log.d(TAG, "Query inventory finished.");

            // onDestroy sets mHelper to null, so a result that arrives after the activity is
            // destroyed is dropped without opening MainActivity.
            if (mHelper == null) return;
            if (result.isFailure()) {
                complain("Failed to query inventory: " + result);
                delayOpen();
                return;
            }

            Log.d(TAG, "Query inventory was successful.");
            if (inventory.getPurchase(SKU_PREMIUM) != null) {
                mIsPremiumSplashActivity = true;
            } else {
                mIsPremiumSplashActivity = false;
            }
            delayOpen();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        timeStart = System.currentTimeMillis();

        settingBilling();
        getSizeNativeLargeAds();

        random = new Random();
        database = new DataBaseAdapter(this);

        //Exit
        int iExit = random.nextInt(arr_link_exit_custom_ads.length - 2) + 1;
        // The index picked just above lies between 1 and length minus 2, so the first and last
        // links are never used. With five links, nextInt(3) gives 0 to 2 and the index becomes 1,
        // 2 or 3. The array needs at least three entries; with fewer, nextInt gets a bound of zero
        // or less and throws. The list is only requested when checkMobileInternetConn reports a
        // connection.
        if (InternetConnection.checkMobileInternetConn(SplashActivity.this)) {
            stringRequestExit(arr_link_exit_custom_ads[iExit]);
        }
    }

    /**
     * Waits out whatever remains of TIME_DELAY_SPLASH_ACTIVITY. If billing finishes 300 ms after
     * onCreate, goMainActivity is posted 700 ms later; at 1000 ms or more it runs at once.
     */
    void delayOpen() {
        long endtime = System.currentTimeMillis();
        long timedelay = endtime - timeStart;
        if (timedelay >= TIME_DELAY_SPLASH_ACTIVITY) {
            goMainActivity();
        } else {
            timedelay = TIME_DELAY_SPLASH_ACTIVITY - timedelay;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    goMainActivity();
                }
            }, timedelay);
        }
    }

    /**
     * Resets the static session flags before leaving, then finishes so the splash does not stay in
     * the back stack.
     */
    public void goMainActivity() {
        isShowInterstitial = false;
        isFirstCallByBoxRate = 0;
        check_session_dailyhoroscope = false;
        check_session_weeklyhoroscope = false;

        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    public boolean checkFirstOpenApp() {
        SharedPreferences settings = getSharedPreferences(SHARED_PREFERENCES_NAME, MODE_PRIVATE);
        if (settings.getBoolean(key_first_openapp, true)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Converts the screen width from pixels to density-independent units, then subtracts six times
     * the density. On a 1080 px wide screen with density 3 this gives 1080 / 3 - 18 = 342. The
     * height is a fixed 250.
     */
    public void getSizeNativeLargeAds() {
        Display display = getWindowManager().getDefaultDisplay();
        int maxWidth = display.getWidth();
        float density = getResources().getDisplayMetrics().density;

        widthAds = Math.round(maxWidth / density - (6 * density));
        heightAds = 250;
    }

    //Exit
    private void stringRequestExit(String url) {
        // Volley delivers both callbacks on the main thread. A response goes to onReceiveDataExit.
        // An error picks another random link from the same 1 to length minus 2 range, which may
        // repeat a link already tried.
        StringRequest mReqExit = new StringRequest(
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onReceiveDataExit(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // With five links, five failures in a row mean five requests in all: the first
                // plus four retries.
                countResponseErrorExit++;
                // After as many failures as the array has links, the download gives up; billing
                // still opens MainActivity.
                if (countResponseErrorExit < arr_link_exit_custom_ads.length) {
                    int iExit = random.nextInt(arr_link_exit_custom_ads.length - 2) + 1;
                    stringRequestExit(arr_link_exit_custom_ads[iExit]);
                }
            }
        }
        );
        getRequestQueueExit().add(mReqExit);
    }

    /**
     * A malformed response, or one without listAds, throws and is only printed; the splash goes
     * on. Stored HOUSE_ADS_EXIT rows are deleted only after parsing succeeds, so a bad response
     * keeps the previous set.
     */
    public void onReceiveDataExit(String response) {
        try {
            Gson g = new Gson();
            parentExit = g.fromJson(response, ParentExit.class);
            listAdsExit = parentExit.listAds;
            // lengExit is fixed here and bounds the icon walk; an empty listAds stores nothing
            // once the old rows are deleted.
            lengExit = listAdsExit.length;
            database.deleteAds("HOUSE_ADS_EXIT");
            imageRequestExit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks listAdsExit from index i. A skipped ad or a failed image request moves straight on to
     * the next index, and a stored icon advances jExit in the success callback. The next request
     * is only queued from the callback of the previous one, so objDataExit, urlExit and
     * sinstallExit still describe the ad being fetched when its callback runs. The walk ends
     * silently once the index reaches lengExit.
     */
    public void imageRequestExit(final int i) {
        if (i < lengExit) {
            jExit = i;
            objDataExit = listAdsExit[i];

            // An ad is skipped when its package is already installed, when it is marked 2 and the
            // SIM country is Vietnam, or when it is marked 1 and the SIM country is anything else.
            if (GlobalFuntion.isPackageExists(this, objDataExit.packId)
                    || (checkNumberPhoneCountry() && objDataExit.all_vi_en == 2)
                    || (!checkNumberPhoneCountry() && objDataExit.all_vi_en == 1)) {
                imageRequestExit(jExit + 1);
            } else {
                // Marker 0 picks the Vietnamese or English icon and install text from the device
                // language; 1 always uses the Vietnamese pair, and any other value uses the
                // English pair.
                if (objDataExit.all_vi_en == 0) {
                    String locale = Locale.getDefault().getLanguage();
                    if (locale.equalsIgnoreCase("vi")) {
                        urlExit = objDataExit.url_icon_vi;
                        sinstallExit = objDataExit.text_install_vi;
                    } else {
                        urlExit = objDataExit.url_icon_en;
                        sinstallExit = objDataExit.text_install_en;
                    }
                } else if (objDataExit.all_vi_en == 1) {
                    urlExit = objDataExit.url_icon_vi;
                    sinstallExit = objDataExit.text_install_vi;
                } else {
                    urlExit = objDataExit.url_icon_en;
                    sinstallExit = objDataExit.text_install_en;
                }

                ImageRequest imageRequest = new ImageRequest(
                        urlExit,
                        new Response.Listener<Bitmap>() {
                            @Override
                            public void onResponse(Bitmap response) {
                                database.insertAdsExit(objDataExit.link_store, response, sinstallExit, objDataExit.packId, objDataExit.all_vi_en);
                                xExit++;
                                jExit++;
                                imageRequestExit(jExit);
                            }
                        }, 0, 0,
                        null,
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                error.printStackTrace();
                                imageRequestExit(jExit + 1);
                            }
                        });
                getRequestQueueExit().add(imageRequest);
            }
        }
    }

    /**
     * Created lazily on first use with the application context rather than the activity; the list
     * request and the icon requests share this queue.
     */
    public RequestQueue getRequestQueueExit() {
        if (mRequestQueueExit == null) {
            mRequestQueueExit = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueueExit;
    }

    /**
     * Returns true only when the SIM country code equals vn in any letter case; a null code, or
     * any exception while reading it, gives false.
     */
    public boolean checkNumberPhoneCountry() {
        boolean isThisVN = false;
        try {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

            String locale = tm.getSimCountryIso();

            if (locale != null) {
                if (locale.equalsIgnoreCase("vn")) {
                    isThisVN = true;
                }else{
                    isThisVN = false;

                }
            }
        } catch (Exception e) {
            isThisVN = false;
        }
        return isThisVN;
    }

    //InApp purchase
    public void settingBilling() {
        Log.d(TAG, "Creating IAB helper.");
        // The helper is created with the public key bound from resources, so this must run after
        // ButterKnife.bind, as it does in onCreate.
        mHelper = new IabHelper(SplashActivity.this, base64EncodedPublicKey);

        Log.d(TAG, "Starting setup.");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");

                // A setup failure, or a helper already nulled by onDestroy, falls back to
                // non-premium and still opens MainActivity after the splash delay.
                if (!result.isSuccess()) {
                    complain("Problem setting up in-app billing: " + result);
                    errorSetupBilling();
                    return;
                }

                if (mHelper == null) {
                    errorSetupBilling();
                    return;
                }

                mBroadcastReceiver = new IabBroadcastReceiver(SplashActivity.this);
                IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                registerReceiver(mBroadcastReceiver, broadcastFilter);

                Log.d(TAG, "Setup successful. Querying inventory.");
                try {
                    // The inventory listener carries the flow on. If another async operation is
                    // already running, the query is abandoned and the splash opens as non-premium.
                    mHelper.queryInventoryAsync(mGotInventoryListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    complain("Error querying inventory. Another async operation in progress.");
                    errorSetupBilling();
                }

            }
        });

    }

    /**
     * Shared fallback for billing errors: marks the user as non-premium, then opens MainActivity
     * after the remaining splash delay.
     */
    void errorSetupBilling() {
        mIsPremiumSplashActivity = false;
        delayOpen();
    }

    // Called when a purchases-updated broadcast arrives; queries the inventory again
    @Override
    public void receivedBroadcast() {
        Log.d(TAG, "Received broadcast notification. Querying inventory.");
        try {
            mHelper.queryInventoryAsync(mGotInventoryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            complain("Error querying inventory. Another async operation in progress.");
        }
    }

    // Unregister the receiver and dispose of the billing helper
    @Override
    public void onDestroy() {
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }

        Log.d("mnx293inap", "Destroying helper.");
        if (mHelper != null) {
            mHelper.disposeWhenFinished();
            mHelper = null;
        }
        super.onDestroy();
    }

    void complain(String message) {
        Log.e(TAG, "**** Error: " + message);
    }

    /**
     * Back presses are ignored, so the splash cannot be left before MainActivity opens.
     */
    @Override
    public void onBackPressed() {
    }
}
