/*
 * Runs a map screen with a rotating compass dial laid over a Google Map. While state_compass is
 * true, the device's orientation sensor turns both the dial and the map camera; while it is false,
 * camera gestures turn the dial instead. Map taps, place search results, the my-location button
 * and the zoom buttons pause sensor control and set openCompass, so the camera-idle listener hands
 * control back to the sensor once the animation ends. The map-type, dial and needle pickers, the
 * screenshot button and the back button each record an action in type_action and then call
 * showIntestitialAds, which runs actionBeforeCloseAds either at once or after an interstitial
 * closes. Banner, interstitial and native ads load alongside, and a screenshot is a map snapshot
 * with a bitmap of the overlay layout drawn on top.
 */
package com.brimemex.compass;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.brimemex.adapter.HorizontalAdsAdapter;
import com.brimemex.ads.SetupLoadAds;
import com.brimemex.object.IconAds;
import com.brimemex.utils.GlobalFuntion;
import com.brimemex.utils.GlobalValue;
import com.brimemex.utils.InternetConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own map-ready callback and sensor listener. The sensor is registered in onResume and
 * unregistered in onPause, so readings only arrive while the screen is in the foreground.
 */
public class MapsCompassActivity extends FragmentActivity implements OnMapReadyCallback, SensorEventListener {

    FusedLocationProviderClient mFusedLocationClient;
    @BindView(R.id.fab_compass_state)
    FloatingActionButton fab_compass_state;
    @BindView(R.id.fab_location)
    FloatingActionButton fab_location;
    @BindView(R.id.fab_zoom_in)
    FloatingActionButton fab_zoom_in;
    @BindView(R.id.fab_zoom_out)
    FloatingActionButton fab_zoom_out;
    @BindView(R.id.img_screenshot)
    ImageView img_screenshot;
    @BindView(R.id.img_demo)
    ImageView img_demo;
    @BindView(R.id.rev_bgcompassfengshui)
    RecyclerView rev_item_mapstype;
    @BindView(R.id.rev_itemcompass)
    RecyclerView rev_itemcompass;
    @BindView(R.id.rev_arrowcompass)
    RecyclerView rev_arrowcompass;
    @BindView(R.id.lay_rootmapscompass)
    RelativeLayout lay_rootmapscompass;
    @BindView(R.id.imgCompass)
    ImageView imgCompass;
    @BindView(R.id.lay_ads)
    LinearLayout lay_ads;
    @BindView(R.id.lay_rev_bottom)
    LinearLayout lay_rev_bottom_mapstype;
    @BindView(R.id.lay_rev_bottom_compass)
    LinearLayout lay_rev_bottom_compass;
    @BindView(R.id.lay_rev_bottom_arrowcompass)
    LinearLayout lay_rev_bottom_arrowcompass;
    @BindView(R.id.txt_resultsearch)
    TextView txt_resultsearch;
    @BindView(R.id.btn_cleardatasearch)
    ImageButton btn_cleardatasearch;
    @BindView(R.id.lbl_title_compassfengshui)
    TextView lbl_title_compassfengshui;
    @BindView(R.id.lbl_title_compassxxx)
    TextView lbl_title_compassxxx;
    @BindView(R.id.lbl_title_arrow)
    TextView lbl_title_arrow;
    @BindView(R.id.txtResult_1)
    TextView txt_result_1;
    @BindView(R.id.txtResult_2)
    TextView txt_result_2;
    @BindView(R.id.imgArrow)
    ImageView imgArrow;
    @BindString(R.string.font_bold)
    String sfont_bold;
    @BindString(R.string.font_normal)
    String sfont_normal;
    @BindArray(R.array.arr_title_compasstype)
    String[] arr_title_compasstype;
    @BindArray(R.array.arr_title_maptype)
    String[] arr_title_maptype;
    @BindString(R.string.id_admob_bannerMediation)
    String id_admob_bannerMediation;
    @BindString(R.string.id_fan_native_3)
    String id_fan_native;
    @BindString(R.string.notify_notgps)
    String notify_lost_gps;

    @BindArray(R.array.arr_direction)
    String[] arr_direction_small;
    Typeface tf_normal, tf_bold;
    /**
     * True while sensor readings drive the dial and the map bearing; false (locked mode) while
     * camera moves drive the dial instead. The state FAB shows the unlock icon for true and the
     * lock icon for false.
     */
    boolean state_compass = true;
    /**
     * Request code for the place search activity, matched again in onActivityResult.
     */
    int PLACE_AUTOCOMPLETE_REQUEST_CODE = 1;

    /**
     * Zoom level reused by every programmatic camera position. The zoom buttons step it by one
     * within the map's min and max, and moveMyLocation resets it to SIZE_ZOOM_NORMAL.
     */
    int size_zoom = 17;
    int SIZE_ZOOM_NORMAL = 17;
    float tilt_maps = 0;

    /**
     * Set after a programmatic move or zoom so that the next camera-idle event switches back to
     * sensor-driven mode; the idle listener clears it again.
     */
    boolean openCompass = false;


    /**
     * Indexed in step with arr_title_maptype when the map-type picker is built, so that array may
     * hold at most three titles without an index error.
     */
    int[] arr_id_image = new int[]{R.drawable.map_macdinh, R.drawable.map_vetinh, R.drawable.map_diahinh};
    /**
     * GoogleMap map-type constant chosen in the picker; it is only applied to the map by
     * actionBeforeCloseAds case 1.
     */
    int mapstype = 0;

    @BindString(R.string.lbl_search_hint)
    String lbl_search_hint;
    @BindString(R.string.notify_lock_compass)
    String notify_lock_compass;
    @BindString(R.string.notify_unlock_compass)
    String notify_unlock_compass;

    /**
     * Dial images indexed by id_typecompass, the picker position. initRevCompassType reads one
     * entry per title in arr_title_compasstype, so that array may not be longer than this one.
     */
    int[] arr_id_image_compass = new int[]{R.drawable.bg_la_ban_mac_dinh_map_den, R.drawable.bg_laban_default_map,
            R.drawable.bg_laban_24_son_map, R.drawable.bg_laban_60mach_map, R.drawable.bg_laban_72long_map,
            R.drawable.bg_laban_thiendianhan_map};
    int id_typecompass = 0;


    /**
     * Needle images indexed by id_arrow, which comes straight from the picker position.
     */
    int[] arr_id_arrow_compass = new int[]{R.drawable.ic_kimchi1, R.drawable.ic_kimchi2, R.drawable.ic_kimchi3, R.drawable.ic_kimchi4};
    int id_arrow = 0;

    /*Compass*/
    boolean oldStateCompass = false;
    SensorManager sensorManager;
    Sensor mAccelerometer;


    /**
     * Preference key set once the screenshot info dialog has been dismissed, so that dialog only
     * appears before the first screenshot.
     */
    String KEY_FIRST_SCREENSHOT = "first_screenshot";
    SharedPreferences mPref;
    /**
     * Last azimuth read from the sensor event, before changeNumber is added.
     */
    private float currentDegree = 0f;
    /**
     * Offset added to the azimuth before it is displayed; nothing in this class assigns it, so it
     * stays 0.
     */
    private int changeNumber = 0;
    /**
     * setRound only rotates the dial and camera while this is true.
     */
    boolean isload = true;

    boolean isLocked = false;
    /**
     * Point the camera stays centered on while the sensor rotates it. It is set from the last
     * known location, map taps, search results, and camera moves in locked mode.
     */
    LatLng lockLatLng;
    /**
     * Bearing last applied to the camera or read from it. moveLocation and moveMyLocation reuse it
     * so a move keeps the current heading.
     */
    float bearingLock = 0f;
    /**
     * Must be set before showIntestitialAds is called, because actionBeforeCloseAds reads it
     * whenever the deferred action finally runs, possibly only after an ad closes.
     */
    int type_action = 0; // 0: screenshot, 1: Maps, 2: Compass, 3: Arrow, 4:Finish

    /**
     * Becomes true once an interstitial has been shown; showIntestitialAds only shows one while it
     * is false, and nothing here resets it.
     */
    boolean isShow = false;
    /**
     * Gate for showing an interstitial; loadInterstitialAds sets it when it requests one.
     */
    boolean isloadads = false;


    /**
     * ButterKnife.bind must run before any method that touches the bound views, strings or arrays,
     * so it comes right after setContentView. The map itself arrives later through onMapReady, so
     * none of the steps here use mMap. The demo overlay stays visible until it is tapped once;
     * after that the demo_map preference keeps it hidden on later launches.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_maps);
        ButterKnife.bind(this);

        mPref = PreferenceManager.getDefaultSharedPreferences(this);

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        locationManager = (LocationManager) MapsCompassActivity.this.getSystemService(LOCATION_SERVICE);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Delivers the map later to onMapReady on this activity.
        mapFragment.getMapAsync(this);
        initSensor();
        // When MainActivity.mIsPremium is false a banner is requested; otherwise the banner area
        // is hidden.
        if (!MainActivity.mIsPremium) {
            loadBanner();
        } else {
            hideLayoutAdBanner();
        }
        init();

        initRevMapsType();

        initRevCompassType();

        initRevArrowCompass();
        img_demo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_demo.setVisibility(View.GONE);
                // Stores false so later launches skip the overlay.
                SharedPreferences.Editor editor = mPref.edit();
                editor.putBoolean("demo_map", false);
                editor.apply();
            }
        });
        if (mPref.getBoolean("demo_map", true)) {
            img_demo.setVisibility(View.VISIBLE);
        } else {
            img_demo.setVisibility(View.GONE);
        }

    }


    /**
     * Loads both typefaces from the asset paths named by string resources, applies them to the two
     * readout lines, and sets the state FAB icon to match the initial state_compass.
     */
    public void init() {

        tf_normal = Typeface.createFromAsset(getAssets(), sfont_normal);
        tf_bold = Typeface.createFromAsset(getAssets(), sfont_bold);

        txt_result_1.setTypeface(tf_bold);
        txt_result_2.setTypeface(tf_normal);
        changeStateCompassMini(state_compass);
    }

    /**
     * Only updates the icon. The parameter shadows the field, and the field itself is left
     * unchanged.
     */
    public void changeStateCompassMini(boolean state_compass) {
        if (state_compass) {
            fab_compass_state.setImageResource(R.drawable.map_unlock_2);
        } else {
            fab_compass_state.setImageResource(R.drawable.map_lock_2);
        }
    }

    /**
     * Builds the map-type picker as a one-row horizontal list, pairing each title with its preview
     * image. The picker stays hidden until fab_choosemaps opens it, and the close button hides it
     * again.
     */
    public void initRevMapsType() {
        lbl_title_compassfengshui.setText(getResources().getString(R.string.lbl_select_maps));
        lay_rev_bottom_mapstype.setVisibility(View.GONE);

        ArrayList<IconAds> list = new ArrayList<IconAds>();
        for (int i = 0; i < arr_title_maptype.length; i++) {
            list.add(new IconAds(arr_title_maptype[i], arr_id_image[i]));
        }

        rev_item_mapstype.setHasFixedSize(true);

        // One row laid out horizontally.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        staggeredGridLayoutManager.setAutoMeasureEnabled(true);

        rev_item_mapstype.setLayoutManager(staggeredGridLayoutManager);

        HorizontalAdsAdapter horizontalAdsAdapter = new HorizontalAdsAdapter(list, MapsCompassActivity.this);
        rev_item_mapstype.setAdapter(horizontalAdsAdapter);


        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lay_rev_bottom_mapstype.setVisibility(View.GONE);
            }
        });

        // Taps are caught by RecyclerTouchListener, which reports the adapter position of the item
        // under the finger.
        rev_item_mapstype.addOnItemTouchListener(new RecyclerTouchListener(MapsCompassActivity.this, rev_item_mapstype, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Position 0 maps to normal, 1 to satellite and any other position to terrain.
                // When the default dial (id_typecompass 0) is active, its image is swapped for the
                // variant paired with the new map type. The map type itself is only applied later,
                // by actionBeforeCloseAds.
                mapstype = GoogleMap.MAP_TYPE_NORMAL;
                if (position == 0) {
                    mapstype = GoogleMap.MAP_TYPE_NORMAL;
                    if (id_typecompass == 0) {
                        imgCompass.setImageResource(R.drawable.bg_la_ban_mac_dinh_map_den);
                    }

                } else if (position == 1) {
                    mapstype = GoogleMap.MAP_TYPE_SATELLITE;
                    if (id_typecompass == 0) {
                        imgCompass.setImageResource(R.drawable.bg_la_ban_mac_dinh_map);
                    }

                } else {
                    mapstype = GoogleMap.MAP_TYPE_TERRAIN;
                    if (id_typecompass == 0) {
                        imgCompass.setImageResource(R.drawable.bg_la_ban_mac_dinh_map_den);
                    }
                }
                lay_rev_bottom_mapstype.setVisibility(View.GONE);
                // Set before the ad call so the deferred action applies mapstype to the map.
                type_action = 1; // 0: screenshot, 1: Maps, 2: Compass, 3: Arrow
                showIntestitialAds();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


    }

    /**
     * Builds the dial picker the same way as the map-type picker. A tap stores the position in
     * id_typecompass, and the dial image only changes through the ad path with action 2.
     */
    public void initRevCompassType() {
        lbl_title_compassxxx.setText(getResources().getString(R.string.lbl_select_compass));
        lay_rev_bottom_compass.setVisibility(View.GONE);

        ArrayList<IconAds> list = new ArrayList<IconAds>();
        for (int i = 0; i < arr_title_compasstype.length; i++) {
            list.add(new IconAds(arr_title_compasstype[i], arr_id_image_compass[i]));
        }

        rev_itemcompass.setHasFixedSize(true);

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        staggeredGridLayoutManager.setAutoMeasureEnabled(true);

        rev_itemcompass.setLayoutManager(staggeredGridLayoutManager);

        HorizontalAdsAdapter horizontalAdsAdapter = new HorizontalAdsAdapter(list, MapsCompassActivity.this);
        rev_itemcompass.setAdapter(horizontalAdsAdapter);


        findViewById(R.id.btn_close_compass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lay_rev_bottom_compass.setVisibility(View.GONE);
            }
        });

        rev_itemcompass.addOnItemTouchListener(new RecyclerTouchListener(MapsCompassActivity.this, rev_itemcompass, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                lay_rev_bottom_compass.setVisibility(View.GONE);
                id_typecompass = position;

                type_action = 2; // 0: screenshot, 1: Maps, 2: Compass, 3: Arrow
                showIntestitialAds();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


    }

    /**
     * Builds the needle picker with empty titles, one item per needle image. A tap stores
     * id_arrow, and the needle image changes through the ad path with action 3.
     */
    public void initRevArrowCompass() {
        lbl_title_arrow.setText(getResources().getString(R.string.lbl_select_arrow));
        lay_rev_bottom_arrowcompass.setVisibility(View.GONE);

        ArrayList<IconAds> list = new ArrayList<IconAds>();
        for (int i = 0; i < arr_id_arrow_compass.length; i++) {
            list.add(new IconAds("", arr_id_arrow_compass[i]));
        }

        rev_arrowcompass.setHasFixedSize(true);

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        staggeredGridLayoutManager.setAutoMeasureEnabled(true);

        rev_arrowcompass.setLayoutManager(staggeredGridLayoutManager);

        HorizontalAdsAdapter horizontalAdsAdapter = new HorizontalAdsAdapter(list, MapsCompassActivity.this);
        rev_arrowcompass.setAdapter(horizontalAdsAdapter);

        findViewById(R.id.btn_close_arrowcompass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lay_rev_bottom_arrowcompass.setVisibility(View.GONE);
            }
        });

        rev_arrowcompass.addOnItemTouchListener(new RecyclerTouchListener(MapsCompassActivity.this, rev_arrowcompass, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                id_arrow = position;
                lay_rev_bottom_arrowcompass.setVisibility(View.GONE);

                type_action = 3; // 0: screenshot, 1: Maps, 2: Compass, 3: Arrow
                showIntestitialAds();
            }


            @Override
            public void onLongClick(View view, int position) {

            }
        }));


    }

    /**
     * Null until onMapReady runs. updateCamera and onClickInfoLocation check it; the other callers
     * rely on the map already being ready.
     */
    private GoogleMap mMap;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        settingMaps();


        try {

            mFusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    // Fall back to a fixed position when no last location is known
                    if (location == null) {
                        // When no last location exists, a fixed fallback coordinate is used and
                        // the lost-GPS toast is shown, so lockLatLng is still set.
                        location = new Location("");
                        location.setLatitude(51.530106);
                        location.setLongitude(-0.127716);
                        lostGPSResult();
                    }
                    lockLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 13));
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(new LatLng(location.getLatitude(), location.getLongitude()))
                            .zoom(SIZE_ZOOM_NORMAL)                   // Sets the zoom
                            .bearing(0)                // Sets the orientation of the camera
                            .tilt(tilt_maps)                   // Sets the tilt of the camera
                            .build();                   // Creates a CameraPosition from the builder

                    mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                }
            });

        } catch (SecurityException e) {
            // A SecurityException from missing location permission is only logged, and the map
            // keeps its default camera.
            e.printStackTrace();
            Log.d("applog", "error1:" + e.getMessage());
        }


    }

    public void lostGPSResult() {

        Toast.makeText(this, notify_lost_gps, Toast.LENGTH_LONG).show();
    }


    /**
     * Starts in satellite view and wires the three listeners that hand control back and forth
     * between the sensor and the camera.
     */
    public void settingMaps() {
        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);

        try {
            // Throws SecurityException without location permission; that is logged and the rest of
            // the setup still runs.
            mMap.setMyLocationEnabled(true);//show location

        } catch (SecurityException e) {
            e.printStackTrace();
            Log.d("applog", "error2:" + e.getMessage());
        }
        mMap.getUiSettings().setCompassEnabled(true);



        mMap.getUiSettings().setTiltGesturesEnabled(true);
        // The built-in my-location and zoom controls are turned off; fab_location and the zoom
        // FABs provide these actions instead.
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(false);

        // In locked mode, each camera move sets the dial to 360 minus the camera bearing, so a
        // bearing of 45 turns the image to 315. It also updates the readout and makes the camera
        // target the new lockLatLng.
        mMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {
                // While the compass is locked, follow the camera's bearing and target
                if (!state_compass) {
                    bearingLock = mMap.getCameraPosition().bearing;
                    imgCompass.setRotation(360 - bearingLock);
                    setTextResult(bearingLock);
                    lockLatLng = new LatLng(mMap.getCameraPosition().target.latitude, mMap.getCameraPosition().target.longitude);
                }


            }
        });

        // A tap pauses sensor control, centers the map on the tapped point with a marker, and
        // shows that point's geocoded address. It then sets openCompass so the idle listener
        // resumes sensor control when the move ends.
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                state_compass = false;
                fab_compass_state.setImageResource(R.drawable.map_lock_2);
                moveLocation(latLng);
                setTextSearchResut(getAddressNameFromLatlng(latLng));
                openCompass = true;
            }
        });

        // Returns to sensor-driven mode only after a programmatic move has set openCompass; idle
        // events after the user's own gestures leave the mode unchanged.
        mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                if (openCompass) {
                    state_compass = true;
                    fab_compass_state.setImageResource(R.drawable.map_unlock_2);
                    openCompass = false;
                }

            }
        });


    }

    /**
     * Reverse-geocodes one result synchronously. Any exception, including get(0) failing on an
     * empty result list, yields an empty string.
     */
    public String getAddressNameFromLatlng(LatLng latLng) {
        String address = "";
        try {
            Geocoder geocoder;
            List<Address> addresses;
            geocoder = new Geocoder(MapsCompassActivity.this, Locale.getDefault());

            addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1); // 1 is the max number of results

            address = addresses.get(0).getAddressLine(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return address;
    }

    /**
     * Makes latLng the new lockLatLng, leaves a single dot marker there, and animates to it while
     * keeping the current tilt, bearingLock and size_zoom. The clear call removes every marker,
     * including the one added just before it.
     */
    public void moveLocation(LatLng latLng) {
        lockLatLng = latLng;
        mMap.addMarker(new MarkerOptions().position(latLng));
        mMap.clear();
        mMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.dot_marker)));
        /*
        Cập nhật lại dia điểm mới cho maps
         */
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));

        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(latLng)
                .tilt(tilt_maps)
                .bearing(bearingLock)
                .zoom(size_zoom)
                .build();
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

    }

    /**
     * Opens the full-screen place search; its result comes back through onActivityResult with
     * PLACE_AUTOCOMPLETE_REQUEST_CODE.
     */
    public void findPlace() {
        try {
            // The autocomplete activity requires Google Play Services to be available. The intent
            // builder checks this and throws an exception if it is not the case.
            Intent intent =
                    new PlaceAutocomplete.IntentBuilder(
                            PlaceAutocomplete.MODE_FULLSCREEN)

                            .build(MapsCompassActivity.this);
            startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
        } catch (GooglePlayServicesRepairableException e) {
            // Indicates that Google Play Services is either not installed or not up to date. Prompt
            // the user to correct the issue.
            GoogleApiAvailability.getInstance().getErrorDialog(this, e.getConnectionStatusCode(),
                    0 /* requestCode */).show();
        } catch (GooglePlayServicesNotAvailableException e) {
            // Indicates that Google Play Services is not available and the problem is not easily
            // resolvable.
            String message = "Google Play Services is not available: " +
                    GoogleApiAvailability.getInstance().getErrorString(e.errorCode);

            Log.e("applog", message);

            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // User has selected a place, extract data.
                Place place = PlaceAutocomplete.getPlace(this, data);
                Log.i("applog", "Place: " + place.getName());
                Log.i("applog", "Place: " + place.getLatLng());
                Log.i("applog", "mPlaceDetailsText: " + formatPlaceDetails(getResources(), place.getName(), place.getId(),
                        place.getAddress(), place.getPhoneNumber(), place.getWebsiteUri()));
                CharSequence attributions = place.getAttributions();
                if (!TextUtils.isEmpty(attributions)) {
                    Log.i("applog", "attributions::" + Html.fromHtml(attributions.toString()));

                } else {
                    Log.i("applog", "attributions null");
                }
                openMapsCompass();
                moveLocation(place.getLatLng());
                setTextSearchResut(place.getName().toString());

                openCompass = true;

            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                // Errors from the search activity are only logged.
                Status status = PlaceAutocomplete.getStatus(this, data);
                Log.i("applog", status.getStatusMessage());

            }
        }
    }


    /**
     * A non-empty name also shows the clear button and turns the text black. An empty or null name
     * is set as is, and the color and button keep their previous state.
     */
    public void setTextSearchResut(String name) {
        txt_resultsearch.setText(name);
        if (name != null && !name.equalsIgnoreCase("")) {

            btn_cleardatasearch.setVisibility(View.VISIBLE);
            txt_resultsearch.setTextColor(Color.parseColor("#000000"));
        }

    }

    /**
     * Fills the place_details string resource, logs it, and returns it parsed as HTML.
     */
    private static Spanned formatPlaceDetails(Resources res, CharSequence name, String id, CharSequence address, CharSequence phoneNumber, Uri websiteUri) {
        Log.e("applog", res.getString(R.string.place_details, name, id, address, phoneNumber,
                websiteUri));
        return Html.fromHtml(res.getString(R.string.place_details, name, id, address, phoneNumber, websiteUri));

    }

    /**
     * Goes through the location permission check, which calls moveMyLocation when permission is
     * granted.
     */
    @OnClick(R.id.fab_location)
    public void onClickLocation(View view) {
        isLocationPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION);

    }

    /**
     * Shows the demo overlay again if it had been dismissed.
     */
    @OnClick(R.id.fab_helpmaps)
    public void onClickShowHelp(View view) {
        if (img_demo.getVisibility() == View.INVISIBLE || img_demo.getVisibility() == View.GONE) {
            img_demo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears all markers, then recenters on the last known location (or the fallback coordinate)
     * at SIZE_ZOOM_NORMAL, keeping bearingLock. Sensor control is paused for the move and
     * openCompass is set, so once the camera settles the idle listener turns sensor control on,
     * whichever mode was active before.
     */
    public void moveMyLocation() {

        mMap.clear();

        try {

            mFusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    // Fall back to a fixed position when no last location is known
                    if (location == null) {
                        location = new Location("");
                        location.setLatitude(51.530106);
                        location.setLongitude(-0.127716);
                        lostGPSResult();
                    }

                    openMapsCompass();
                    size_zoom = SIZE_ZOOM_NORMAL;
                    lockLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 13));
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(new LatLng(location.getLatitude(), location.getLongitude()))
                            .zoom(SIZE_ZOOM_NORMAL)                   // Sets the zoom
                            .bearing(bearingLock)                // Sets the orientation of the camera
                            .tilt(tilt_maps)                   // Sets the tilt of the camera
                            .build();                   // Creates a CameraPosition from the builder

                    mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    // Resets the search field to its hint, since the view no longer shows a
                    // searched place.
                    clearTextResultSearch();
                    openCompass = true;
                }
            });

        } catch (SecurityException e) {
            e.printStackTrace();
            Log.d("applog", "error3:" + e.getMessage());
        }


    }


    /**
     * size_zoom tracks the camera zoom and only changes while the next level stays within the
     * map's maximum; at 17 with a maximum of 21, for example, it becomes 18. If the sensor was in
     * control, it is paused for the zoom and openCompass is set so control returns when the
     * animation ends.
     */
    @OnClick(R.id.fab_zoom_in)
    public void onClickZoomIn(View view) {
        if ((size_zoom + 1) <= mMap.getMaxZoomLevel()) {
            size_zoom = size_zoom + 1;
            if (state_compass) {
                openMapsCompass();
                oldStateCompass = true;
            }
            mMap.animateCamera(CameraUpdateFactory.zoomIn());
            if (oldStateCompass) {
                oldStateCompass = false;
                openCompass = true;
            }
        }
    }

    /**
     * Mirrors onClickZoomIn, stepping down and bounded by the map's minimum zoom level.
     */
    @OnClick(R.id.fab_zoom_out)
    public void onClickZoomOut(View view) {
        if ((size_zoom - 1) >= mMap.getMinZoomLevel()) {
            size_zoom = size_zoom - 1;
            if (state_compass) {
                openMapsCompass();
                oldStateCompass = true;
            }
            mMap.animateCamera(CameraUpdateFactory.zoomOut());
            if (oldStateCompass) {
                oldStateCompass = false;
                openCompass = true;
            }
        }
    }

    /**
     * Screenshot flow: storage permission first, then the first-time info dialog, then the ad path
     * with action 0.
     */
    @OnClick(R.id.fab_screenshot)
    public void onClickScreenShot() {
        isStoragePermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    @OnClick(R.id.fab_changecompass)
    public void onClickChangeCompass() {
        lay_rev_bottom_compass.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles the mode. From sensor control it switches to locked mode; from locked mode it
     * returns to sensor control at lockLatLng.
     */
    @OnClick(R.id.fab_compass_state)
    public void onClickCompassState() {
        if (state_compass) {
            openMapsCompass();
            Toast.makeText(this, notify_lock_compass, Toast.LENGTH_SHORT).show();
        } else {
            openCompassMaps();
            Toast.makeText(this, notify_unlock_compass, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Switches to sensor control and recenters on lockLatLng with a single marker, showing its
     * address. lockLatLng must already be set, which happens after the first last-location
     * callback or any move.
     */
    public void openCompassMaps() {
        state_compass = true;
        fab_compass_state.setImageResource(R.drawable.map_unlock_2);
        mMap.clear();
        mMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(lockLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.dot_marker)));
        mMap.moveCamera(CameraUpdateFactory.newLatLng(lockLatLng));
        setTextSearchResut(getAddressNameFromLatlng(lockLatLng));
    }

    /**
     * Locked mode: onSensorChanged ignores readings and camera moves drive the dial.
     */
    public void openMapsCompass() {
        state_compass = false;
        fab_compass_state.setImageResource(R.drawable.map_lock_2);
    }

    @OnClick(R.id.fab_choosemaps)
    public void onClickChooseMaps() {
        lay_rev_bottom_mapstype.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.fab_chooseArrowCompass)
    public void onClickChooseArrowCompass() {
        lay_rev_bottom_arrowcompass.setVisibility(View.VISIBLE);
    }

    /**
     * Leaving the screen also goes through the ad path; action 4 calls finish.
     */
    @OnClick(R.id.btn_back)
    public void onClickBack() {
        type_action = 4;
        showIntestitialAds();
    }

    @OnClick(R.id.txt_resultsearch)
    public void onClickSearchPlaces() {
        findPlace();
    }

    @OnClick(R.id.btn_cleardatasearch)
    public void onClickClearDataSearch() {
        clearTextResultSearch();
    }

    /**
     * Restores the hint text in grey and hides the clear button.
     */
    public void clearTextResultSearch() {
        txt_resultsearch.setText(lbl_search_hint);
        txt_resultsearch.setTextColor(Color.parseColor("#b2b2b2"));
        btn_cleardatasearch.setVisibility(View.INVISIBLE);
    }

    /**
     * Request code 1 ties the permission result to the storage branch of
     * onRequestPermissionsResult. Below API 23 the permission is granted at install, so the action
     * runs at once.
     */
    public void isStoragePermissionGranted(String permission) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(permission)
                    == PackageManager.PERMISSION_GRANTED) {
                actionBeforePermission();
            } else {

                requestPermissions(new String[]{permission}, 1);

            }
        } else { //permission is automatically granted on sdk<23 upon installation

            actionBeforePermission();
        }
    }

    /**
     * The first time, an info dialog must be dismissed with its button before the screenshot goes
     * ahead. That dismissal stores KEY_FIRST_SCREENSHOT, so later screenshots skip the dialog.
     */
    public void actionBeforePermission() {
        if (!mPref.getBoolean(KEY_FIRST_SCREENSHOT, false)) {
            new AlertDialog.Builder(MapsCompassActivity.this)
                    .setTitle(notify_system)
                    .setMessage(notify_system_info)
                    .setNegativeButton(notify_system_done, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            SharedPreferences.Editor editor = mPref.edit();
                            editor.putBoolean(KEY_FIRST_SCREENSHOT, true); // value to store
                            editor.apply();
                            type_action = 0; // 0: screenshot, 1: Maps, 2: Compass, 3: Arrow
                            showIntestitialAds();


                        }


                    })
                    .show();
        } else {
            type_action = 0; // 0: screenshot, 1: Maps, 2: Compass, 3: Arrow
            showIntestitialAds();
        }
    }


    @BindString(R.string.notify_system)
    String notify_system;
    @BindString(R.string.notify_system_info)
    String notify_system_info;
    @BindString(R.string.notify_system_done)
    String notify_system_done;


    /**
     * Takes a map snapshot, draws a bitmap of lay_rootmapscompass over it at the top-left corner,
     * and writes the result as a PNG into a folder under external storage. It then hands the file
     * to GlobalFuntion.openScreenshot. The file name embeds Date.toString, and any failure while
     * writing is only logged.
     */
    public void CaptureMapScreen() {
        GoogleMap.SnapshotReadyCallback callback = new GoogleMap.SnapshotReadyCallback() {
            Bitmap bitmap;

            @Override
            public void onSnapshotReady(Bitmap snapshot) {
                bitmap = snapshot;
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

                // The overlay bitmap is drawn on top because the map snapshot holds only the map's
                // own rendering, not the dial and other views.
                Bitmap bm = GlobalFuntion.getBitmapFromView(lay_rootmapscompass);
                canvas.drawBitmap(bm, 0, 0, paint);


                try {
                    Date date = new Date();

                    File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/itecompass");

                    if (!mediaStorageDir.exists()) {
                        mediaStorageDir.mkdirs();
                    }
                    String mImageName = mediaStorageDir.getAbsolutePath() + "/compass_" + date.toString() + ".png";
                    File imageFile = new File(mImageName);
                    /* create a File object for the output file */
                    FileOutputStream fos = new FileOutputStream(imageFile);
                    // PNG is lossless, so the quality argument 90 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                    fos.flush();
                    fos.close();
                    GlobalFuntion.openScreenshot(imageFile, MapsCompassActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        };
        mMap.snapshot(callback);
    }


    /**
     * Request code 2 ties the permission result to the location branch of
     * onRequestPermissionsResult.
     */
    public void isLocationPermissionGranted(String permission) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(permission)
                    == PackageManager.PERMISSION_GRANTED) {
                /*Do action location move*/
                moveMyLocation();
            } else {

                requestPermissions(new String[]{permission}, 2);

            }
        } else { //permission is automatically granted on sdk<23 upon installation


            moveMyLocation();

        }
    }


    /**
     * Code 1 continues the screenshot flow and code 2 the location move. A denial shows a dialog
     * whose only button asks again, so the prompt repeats until permission is granted or the
     * dialog is dismissed. An empty grantResults array throws at index 0 and is swallowed by the
     * catch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        try {
            switch (requestCode) {
                case 1:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        actionBeforePermission();

                    } else if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        new AlertDialog.Builder(MapsCompassActivity.this)
                                .setTitle(getResources().getString(R.string.request_per))
                                .setMessage(getResources().getString(R.string.request_per_info_storage))
                                .setNegativeButton(getResources().getString(R.string.lbl_yes), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        isStoragePermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                                    }


                                })
                                .show();
                    }
                    break;
                case 2:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        moveMyLocation();
                    } else if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        new AlertDialog.Builder(MapsCompassActivity.this)
                                .setTitle(getResources().getString(R.string.request_per))
                                .setMessage(getResources().getString(R.string.request_per_info_location))
                                .setNegativeButton(getResources().getString(R.string.lbl_yes), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        isLocationPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION);

                                    }


                                })
                                .show();
                    }
                    break;


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /* Compass*/
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Only fetches the SensorManager; the listener is registered in onResume with the orientation
     * sensor.
     */
    public void initSensor() {
        sensorManager = (SensorManager)
                getSystemService(SENSOR_SERVICE);
        mAccelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    /**
     * Acts only in sensor mode. values[0] from the orientation sensor is the azimuth in degrees;
     * the dial is rotated by its negative and the readout shows it. For an azimuth of 90, the dial
     * turns to -90 and updateCamera receives 450.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (state_compass) {
            currentDegree = event.values[0];
            float angle_current = currentDegree + changeNumber;
            setRound(-(angle_current));

            setTextResult(angle_current);
        }


    }

    /**
     * Rounds the angle, passes it through countDegree, and picks one of eight 45-degree sectors
     * centered on 0, 45, 90 and so on, each including its upper bound. For example, 30 falls in
     * (22.5, 67.5] and gives arr_direction_small[1], while 350 gives index 0. The folded value
     * with a degree sign goes to txt_result_1.
     */
    public void setTextResult(float angle_current) {
        String val = "";
        /*Xac dinh dia diem dang o dau*/
        float tempAngle = countDegree(Math.round(angle_current));
        if (tempAngle > 337.5 || tempAngle <= 22.5) {
            val = arr_direction_small[0];
        } else if (tempAngle > 22.5 && tempAngle <= 67.5) {
            val = arr_direction_small[1];
        } else if (tempAngle > 67.5 && tempAngle <= 112.5) {
            val = arr_direction_small[2];
        } else if (tempAngle > 112.5 && tempAngle <= 157.5) {
            val = arr_direction_small[3];
        } else if (tempAngle > 157.5 && tempAngle <= 202.5) {
            val = arr_direction_small[4];
        } else if (tempAngle > 202.5 && tempAngle <= 247.5) {
            val = arr_direction_small[5];
        } else if (tempAngle > 247.5 && tempAngle <= 292.5) {
            val = arr_direction_small[6];
        } else if (tempAngle > 292.5 && tempAngle <= 337.5) {
            val = arr_direction_small[7];
        }


        /*Text gan vao*/
        txt_result_1.setText(tempAngle + "\u00B0");
        txt_result_2.setText(val);


    }

    /**
     * Values below 360 pass through unchanged; 360 becomes 0.
     */
    public float countDegree(float val) {
        if (val >= 360) {
            return 360 - val;
        }
        return val;
    }

    /**
     * Rotates the dial and turns the camera to 360 minus the rotation, but only while the dial
     * view is bound and isload is true.
     */
    public void setRound(float round) {

        if (imgCompass != null && isload) {
            imgCompass.setRotation(round);
            updateCamera(360 - round);
        }
    }


    /**
     * Always records the bearing in bearingLock, but only moves the camera once onMapReady has set
     * mMap and a location has set lockLatLng. moveCamera jumps without animation, so each sensor
     * event goes straight to the new bearing at lockLatLng, size_zoom and tilt_maps.
     */
    public void updateCamera(float bearing) {
        bearingLock = bearing;
        if (mMap != null && lockLatLng != null) {
            CameraPosition pos = new CameraPosition.Builder().target(lockLatLng).zoom(size_zoom).bearing(bearing).tilt(tilt_maps).build();
            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(pos));
        }
    }


    /**
     * Registers for the orientation sensor at game rate, which feeds onSensorChanged; this is
     * skipped while isLocked is true.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isLocked) {
            if (sensorManager != null) {

                sensorManager.registerListener(this,
                        sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                        SensorManager.SENSOR_DELAY_GAME);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // to stop the listener and save battery
        if (sensorManager != null)
            sensorManager.unregisterListener(this);
    }

    /**
     * Callback RecyclerTouchListener uses to report the adapter position of a tapped or
     * long-pressed child.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Turns raw touches on a RecyclerView into item clicks and long clicks without consuming the
     * touches.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            // Returning true from onSingleTapUp makes the detector return true for the event that
            // completes a tap, which is the signal onInterceptTouchEvent checks.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        /**
         * Each touch event is fed to the detector; when it completes a tap over a child, onClick
         * receives that child's position. Returning false lets the RecyclerView keep handling
         * scrolling.
         */
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    private void loadInterstitialAds() {
        if (!"ca-app-pub-0000000000000000/0000000000".equalsIgnoreCase("")) {
            isloadads = true;
            loadInterstitialADMOB(MapsCompassActivity.this, "ca-app-pub-0000000000000000/0000000000");
        }

    }


    /**
     * Created in loadInterstitialADMOB; showIntestitialAds only shows it once it reports being
     * loaded.
     */
    InterstitialAd interstitialADMOB;


    /**
     * Creates and loads an interstitial for the given unit. Closing it runs the pending
     * type_action. A load failure is only logged, after which showIntestitialAds finds it not
     * loaded and runs the action directly.
     */
    private void loadInterstitialADMOB(Activity act, String keyADS) {
        interstitialADMOB = new InterstitialAd(act);
        interstitialADMOB.setAdUnitId(keyADS);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice(GlobalValue.ID_TESTDEVICE)
                .build();
        interstitialADMOB.loadAd(adRequest);
        interstitialADMOB.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                actionBeforeCloseAds();

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.d("applogads", "errorload ads::" + errorCode);

            }
        });
    }

    /**
     * Either shows a loaded interstitial and defers the action to onAdClosed, or runs
     * actionBeforeCloseAds at once. Showing requires isloadads, isShow false and
     * SetupLoadAds.checkInterstitial. Showing also resets the SetupLoadAds counter and sets
     * isShow, so this instance shows at most one interstitial.
     */
    private void showIntestitialAds() {

        if (isloadads && !isShow && SetupLoadAds.checkInterstitial()) {
            if (interstitialADMOB != null && interstitialADMOB.isLoaded()) {
                SetupLoadAds.resetCountLoadAd();
                isShow = true;
                interstitialADMOB.show();
            } else {
                actionBeforeCloseAds();
            }
        } else {
            actionBeforeCloseAds();
        }
    }

    /**
     * Performs the action recorded in type_action: 0 takes a screenshot, 1 applies mapstype, 2
     * sets the dial from id_typecompass, 3 sets the needle from id_arrow, 4 finishes. Any other
     * value does nothing.
     */
    private void actionBeforeCloseAds() {
        switch (type_action) {
            case 0:
                CaptureMapScreen();
                break;
            case 1:
                mMap.setMapType(mapstype);
                break;
            case 2:
                imgCompass.setImageResource(arr_id_image_compass[id_typecompass]);
                break;
            case 3:
                imgArrow.setImageResource(arr_id_arrow_compass[id_arrow]);
                break;
            case 4:
                finish();
                break;
            default:
                break;
        }
    }

    private NativeAd nativeAd;
    private NativeAd nativeAd_2;
    private NativeAd nativeAd_3;

    /**
     * Each initFanNative variant destroys its previous ad and empties its own container before
     * requesting a new ad into it, so repeated calls keep one ad per container.
     */
    public void initFanNative() {
        LinearLayout adContainer = findViewById(R.id.lay_ads_native);
        if (nativeAd != null) {
            nativeAd.unregisterView();
            nativeAd.destroy();
            adContainer.removeAllViews();
        }
        nativeAd = new NativeAd(this, id_fan_native);
        loadAdFanNative(adContainer, nativeAd, this);
    }

    public void initFanNative2() {
        LinearLayout adContainer = findViewById(R.id.lay_ads_native_2);
        if (nativeAd_2 != null) {
            nativeAd_2.unregisterView();
            nativeAd_2.destroy();
            adContainer.removeAllViews();
        }
        nativeAd_2 = new NativeAd(this, id_fan_native);
        loadAdFanNative(adContainer, nativeAd_2, this);
    }

    public void initFanNative3() {
        LinearLayout adContainer = findViewById(R.id.lay_ads_native_3);
        if (nativeAd_3 != null) {
            nativeAd_3.unregisterView();
            nativeAd_3.destroy();
            adContainer.removeAllViews();
        }
        nativeAd_3 = new NativeAd(this, id_fan_native);
        loadAdFanNative(adContainer, nativeAd_3, this);
    }


    /**
     * On load, inflates a small ad layout into the container, fills in the title, body and
     * call-to-action text, adds the AdChoices view, and registers only the title and button as
     * clickable before showing the container. Load errors are only logged and leave the container
     * as it was.
     */
    private void loadAdFanNative(final LinearLayout nativeAdContainer, final NativeAd nativeAd, final Activity activity) {
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Native ad failed to load
                Log.d("applogads", "error:" + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed


                // Add the Ad view into the ad container.
                LayoutInflater inflater = LayoutInflater.from(activity);
                // Inflate the Ad view.
                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.ad_fan_native_small, nativeAdContainer, false);
                nativeAdContainer.addView(adView);

                // Create native UI using the ad metadata.
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);

                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());

                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Get a MediaView from the Native Ad View Layout
                MediaView nativeAdMedia = adView.findViewById(R.id.img_coverads);


                // Add the AdChoices icon
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(activity, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);


                List<View> clickableViews = new ArrayList<View>(); // The UI elements that should be clickable
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Register the Title and CTA button to listen for clicks.
                nativeAd.registerViewForInteraction(
                        nativeAdContainer, nativeAdMedia, clickableViews);
                nativeAdContainer.setVisibility(View.VISIBLE);

                // Logs the container height on every layout pass; this listener is never removed.
                nativeAdContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        float dpHeightInPx2 = nativeAdContainer.getHeight();
                        Log.d("applogsize", dpHeightInPx2 + "");

                    }
                });


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad was clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * Banner view, destroyed in onDestroy.
     */
    AdView adView;

    /**
     * The connectivity check only hides the banner area; the ad request is made either way. On
     * load, the banner replaces any views in lay_ads; on failure, the area is hidden.
     */
    public void loadBanner() {
        if (!InternetConnection.checkMobileInternetConn(MapsCompassActivity.this)) {
            hideLayoutAdBanner();
        }
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(id_admob_bannerMediation);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice(GlobalValue.ID_TESTDEVICE)
                .build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                lay_ads.removeAllViews();
                lay_ads.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                hideLayoutAdBanner();
            }
        });
    }

    public void hideLayoutAdBanner() {
        lay_ads.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {


        // Destroys the banner before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }


        super.onDestroy();
    }

    /**
     * Tells where the compass stands: lockLatLng, or the camera target while it is null, and the
     * address of that point when the geocoder finds one.
     */
    @OnClick(R.id.fab_infolocation)
    public void onClickInfoLocation() {
        // The condition also picks lockLatLng while mMap is null, so a null lockLatLng before the
        // map is ready returns early below.
        LatLng latLng = lockLatLng != null || mMap == null ? lockLatLng : mMap.getCameraPosition().target;
        if (latLng == null) {
            return;
        }
        String address = getAddressNameFromLatlng(latLng);
        // The address line is appended only when geocoding returned non-empty text.
        new AlertDialog.Builder(MapsCompassActivity.this)
                .setTitle(getString(R.string.lbl_info_location))
                .setMessage(getString(R.string.lbl_latitude) + ": " + latLng.latitude + "\n"
                        + getString(R.string.lbl_longitude) + ": " + latLng.longitude
                        + (address == null || address.isEmpty() ? "" : "\n" + address))
                .setNegativeButton(notify_system_done, null)
                .show();
    }

    /**
     * Set in onCreate from the location system service.
     */
    LocationManager locationManager;
}
