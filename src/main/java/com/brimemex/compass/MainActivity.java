/*
 * Runs the main compass. onResume registers the heading sensor and the accelerometer,
 * onSensorChanged turns the dial, writes the readout and moves the level dot, and onPause
 * unregisters both sensors. Three bottom pickers (classic dial, feng-shui dial, arrow) are built
 * once in onCreate by initRevPicker, and openPicker shows them one at a time when the drawer or a
 * toolbar button asks. Billing is set up in onCreate; a remove-ads purchase sets the static
 * mIsPremium and hides the banner and the remove-ads drawer item. onBackPressed checks, in order,
 * the drawer, the pickers, a stored exit ad and the rate dialog, and finishes only when none of
 * them applies.
 */
package com.brimemex.compass;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.brimemex.adapter.HorizontalAdsAdapter;
import com.brimemex.ads.exitads.ObjectAdsExit;
import com.brimemex.customview.CorrectionView;
import com.brimemex.database.DataBaseAdapter;
import com.brimemex.help.HelpMenuActivity;
import com.brimemex.homedirectional.HomeDirectionalActivity;
import com.brimemex.libbilling.IabHelper;
import com.brimemex.libbilling.IabResult;
import com.brimemex.libbilling.Purchase;
import com.brimemex.object.IconAds;
import com.brimemex.utils.GlobalFuntion;
import com.brimemex.utils.GlobalValue;
import com.brimemex.utils.InternetConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

/**
 * Main compass screen, opened by the splash. The dial follows the heading sensor, the level dot
 * follows the accelerometer, and the drawer leads to the other screens.
 */
public class MainActivity extends AppCompatActivity implements SensorEventListener {

    /**
     * ButterKnife.bind in onCreate fills these fields, so none of them may be used before that
     * call.
     */
    @BindView(R.id.lay_root) CoordinatorLayout lay_root;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.drawer_layout) DrawerLayout drawer;
    @BindView(R.id.nav_view) NavigationView navigationView;
    @BindView(R.id.btnScale) ImageButton btnScale;
    @BindView(R.id.btnChangeCompass) ImageButton btnChangeCompass;
    @BindView(R.id.btnChangeCompassClassic) ImageButton btnChangeCompassClassic;
    @BindView(R.id.btnLockCompass) ImageButton btnLockCompass;
    @BindView(R.id.imgArrow) ImageView imgArrow;
    @BindView(R.id.imgCompass) ImageView imgCompass;
    @BindView(R.id.correctionView) CorrectionView correctionView;
    @BindView(R.id.txtResult_1) TextView txtResult_1;
    @BindView(R.id.txtResult_2) TextView txtResult_2;
    @BindView(R.id.img_demo) ImageView img_demo;
    @BindView(R.id.lay_help_rotate) RelativeLayout lay_help_rotate;
    @BindView(R.id.rev_itemcompass_classic) RecyclerView rev_itemcompass_classic;
    @BindView(R.id.lay_rev_bottom_compass_classic) LinearLayout lay_rev_bottom_compass_classic;
    @BindView(R.id.lbl_title_typecompass) TextView lbl_title_typecompass;
    @BindView(R.id.rev_bgcompassfengshui) RecyclerView rev_bgcompassfengshui;
    @BindView(R.id.lay_rev_bottom) LinearLayout lay_bgcompassfengshui;
    @BindView(R.id.lbl_title_compassfengshui) TextView lbl_title_compassfengshui;
    @BindView(R.id.lay_rev_bottom_arrowcompass) LinearLayout lay_rev_bottom_arrowcompass;
    @BindView(R.id.lbl_title_arrow) TextView lbl_title_arrow;
    @BindView(R.id.rev_arrowcompass) RecyclerView rev_arrowcompass;
    @BindView(R.id.lay_ads) LinearLayout lay_ads;
    @BindView(R.id.lay_ads_custom_exit) LinearLayout lay_ads_custom_exit;

    /**
     * initDrawer titles menu item i with entry i, so the drawer menu needs at least as many items
     * as this array has entries. Entry 0 is also the default screen title.
     */
    @BindArray(R.array.nav_item_activity_titles) String[] activityTitles;
    @BindArray(R.array.arr_title_compassclassic) String[] arr_title_compassclassic;
    @BindArray(R.array.arr_title_compassfengshui) String[] arr_title_compassfengshui;
    /**
     * setTextResult indexes this array 0 to 7, where index 0 is north and the index grows with the
     * heading.
     */
    @BindArray(R.array.arr_direction) String[] arr_direction;
    @BindString(R.string.SHARED_PREFERENCES_NAME) String SHARED_PREFERENCES_NAME;
    @BindString(R.string.key_check_boxrate) String key_check_boxrate;
    @BindString(R.string.app_name) String app_name;
    @BindString(R.string.font_normal) String sfont_normal;
    @BindString(R.string.font_bold) String sfont_bold;
    @BindString(R.string.boxrate_title) String boxrate_title;
    @BindString(R.string.boxrate_btn_dekhikhac) String boxrate_btn_dekhikhac;
    @BindString(R.string.boxrate_btn_rate5star) String boxrate_btn_rate5star;
    @BindString(R.string.boxrate_thank) String boxrate_thank;
    @BindString(R.string.boxrate_next_thank) String boxrate_next_thank;
    @BindString(R.string.KEY_ARROW) String KEY_ARROW;
    @BindString(R.string.KEY_ARROW_SAVE) String KEY_ARROW_SAVE;
    @BindString(R.string.nav_compass_fengshui) String nav_compass_fengshui;
    @BindString(R.string.id_admob_bannerMediation) String id_admob_bannerMediation;
    @BindString(R.string.namedb_house_ads_exit) String namedb_house_ads_exit;
    @BindString(R.string.base_64_key) String base64EncodedPublicKey;

    /**
     * Read by the other screens to leave out their ads.
     */
    public static boolean mIsPremium = false;

    /**
     * Each image array runs parallel to its title array: title i names image i, and the picker
     * position indexes both.
     */
    int[] arr_id_image_compassclassic = new int[]{R.drawable.bg_la_ban_mac_dinh_map, R.drawable.bg_la_ban_mac_dinh_map_den};
    int[] arr_id_image_compassfengshui = new int[]{R.drawable.bg_laban_default_map, R.drawable.bg_laban_24_son_map,
            R.drawable.bg_laban_60mach_map, R.drawable.bg_laban_72long_map, R.drawable.bg_laban_thiendianhan_map};
    /**
     * The arrow picker saves its position as KEY_ARROW, and onCreate reads that number back as an
     * index into this array. Reordering or shortening the array therefore changes or breaks the
     * restored arrow.
     */
    int[] arr_id_arrow_compass = new int[]{R.drawable.ic_kimchi1, R.drawable.ic_kimchi2, R.drawable.ic_kimchi3, R.drawable.ic_kimchi4};

    SensorManager sensorManager;
    Sensor mAccelerometer;
    SharedPreferences mPref;
    DataBaseAdapter database;
    AdView adView;
    /**
     * isLocked freezes the dial and the readout at their last values. isScaled switches between
     * the 0.7 size and the full size.
     */
    boolean isLocked = false;
    boolean isScaled = false;

    //InApp purchase
    IabHelper mHelper;
    boolean isSetupBilling = false;
    /**
     * SKU_PREMIUM is the product purchaseRemoveAds buys, and it is the only one the purchase
     * listener accepts. RC_REQUEST is the request code the purchase flow comes back with through
     * onActivityResult.
     */
    String SKU_PREMIUM = "0_removeads";
    int RC_REQUEST = 10001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // This must run before initDrawer, which hides the remove-ads item based on this value,
        // and before the banner choice below.
        mIsPremium = SplashActivity.mIsPremiumSplashActivity;
        mPref = getSharedPreferences(SHARED_PREFERENCES_NAME, MODE_PRIVATE);
        database = new DataBaseAdapter(this);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mAccelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        initDrawer();
        // Billing setup finishes asynchronously. Until it reports success, purchaseRemoveAds only
        // shows a toast.
        settingBilling();
        if (!mIsPremium) {
            loadBanner();
        } else {
            hideLayoutAdBanner();
        }

        txtResult_1.setTypeface(Typeface.createFromAsset(getAssets(), sfont_bold));
        txtResult_2.setTypeface(Typeface.createFromAsset(getAssets(), sfont_normal));
        // The chosen arrow is kept across starts; without a saved one the layout's arrow stays.
        if (mPref.getBoolean(KEY_ARROW_SAVE, false)) {
            imgArrow.setImageResource(arr_id_arrow_compass[mPref.getInt(KEY_ARROW, 0)]);
        }

        // Both dial pickers draw into imgCompass, so the most recent pick from either one is the
        // dial shown.
        initRevPicker(rev_itemcompass_classic, lay_rev_bottom_compass_classic, lbl_title_typecompass,
                R.string.lbl_select_compass, arr_title_compassclassic, arr_id_image_compassclassic, imgCompass);
        initRevPicker(rev_bgcompassfengshui, lay_bgcompassfengshui, lbl_title_compassfengshui,
                R.string.lbl_select_compass, arr_title_compassfengshui, arr_id_image_compassfengshui, imgCompass);
        initRevPicker(rev_arrowcompass, lay_rev_bottom_arrowcompass, lbl_title_arrow,
                R.string.lbl_select_arrow, null, arr_id_arrow_compass, imgArrow);

        img_demo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_demo.setVisibility(View.GONE);
                mPref.edit().putBoolean("demo_main", false).apply();
            }
        });
        // The help overlay shows until it is tapped once. The tap stores demo_main as false.
        img_demo.setVisibility(mPref.getBoolean("demo_main", true) ? View.VISIBLE : View.GONE);
        // onAccuracyChanged shows the calibration hint and a tap hides it. The next low-accuracy
        // report shows it again.
        lay_help_rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lay_help_rotate.setVisibility(View.GONE);
            }
        });
    }

    public void initDrawer() {
        setSupportActionBar(toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.app_name, R.string.app_name);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        setTitle(activityTitles[0]);
        // The menu items are in the order of nav_item_activity_titles, which gives their titles.
        for (int i = 0; i < activityTitles.length; i++) {
            navigationView.getMenu().getItem(i).setTitle(activityTitles[i]);
        }
        // Item 5 is remove-ads. It is hidden for premium users, and the purchase listener hides it
        // again after a successful purchase.
        navigationView.getMenu().getItem(5).setVisible(!mIsPremium);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                drawer.closeDrawer(GravityCompat.START);
                // selectNavItem switches on the item's order value, not on its position in the
                // menu, so each item's order must equal its case number.
                selectNavItem(item.getOrder());
                // Only the items that stay on this screen show as selected.
                return item.getOrder() < 2;
            }
        });
    }

    /**
     * 0 compass, 1 feng-shui compass, 2 map compass, 3 home direction, 4 help, 5 remove ads.
     */
    public void selectNavItem(int position) {
        // Orders 0 and 1 stay on this screen and open a dial picker, while 2 to 4 start other
        // screens. Any other order, including 5, starts the purchase.
        switch (position) {
            case 0:
                setTitle(activityTitles[0]);
                openPicker(lay_rev_bottom_compass_classic);
                break;
            case 1:
                setTitle(nav_compass_fengshui);
                openPicker(lay_bgcompassfengshui);
                break;
            case 2:
                startActivity(new Intent(MainActivity.this, MapsCompassActivity.class));
                break;
            case 3:
                startActivity(new Intent(MainActivity.this, HomeDirectionalActivity.class));
                break;
            case 4:
                startActivity(new Intent(MainActivity.this, HelpMenuActivity.class));
                break;
            default:
                purchaseRemoveAds();
                break;
        }
    }

    /**
     * One horizontal row, as MapsCompassActivity builds its pickers. A tap shows the picked image
     * in img and closes the panel; a picked arrow is saved.
     */
    public void initRevPicker(RecyclerView rev, final LinearLayout lay, TextView lbl, int idTitle, String[] titles,
                              final int[] arr_id_image, final ImageView img) {
        lbl.setText(getResources().getString(idTitle));
        lay.setVisibility(View.GONE);

        // A null titles array gives every entry an empty title. Otherwise titles needs at least
        // arr_id_image.length entries.
        ArrayList<IconAds> list = new ArrayList<IconAds>();
        for (int i = 0; i < arr_id_image.length; i++) {
            list.add(new IconAds(titles == null ? "" : titles[i], arr_id_image[i]));
        }

        rev.setHasFixedSize(true);
        // One span with horizontal orientation makes a single row that scrolls sideways.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        staggeredGridLayoutManager.setAutoMeasureEnabled(true);
        rev.setLayoutManager(staggeredGridLayoutManager);
        rev.setAdapter(new HorizontalAdsAdapter(list, MainActivity.this));

        // The position the touch listener reports indexes arr_id_image directly, because the list
        // was built in the same order.
        rev.addOnItemTouchListener(new MapsCompassActivity.RecyclerTouchListener(MainActivity.this, rev, new MapsCompassActivity.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                img.setImageResource(arr_id_image[position]);
                lay.setVisibility(View.GONE);
                // The arrow picker is recognised by its target view. Dial picks are never stored,
                // so the next start shows the dial from the layout.
                if (img == imgArrow) {
                    mPref.edit().putInt(KEY_ARROW, position).putBoolean(KEY_ARROW_SAVE, true).apply();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Closes every picker and tells whether one was open.
     */
    public boolean closePickers() {
        // Visibility is read before anything is hidden; otherwise the result would always be
        // false.
        boolean open = lay_rev_bottom_compass_classic.getVisibility() == View.VISIBLE
                || lay_bgcompassfengshui.getVisibility() == View.VISIBLE
                || lay_rev_bottom_arrowcompass.getVisibility() == View.VISIBLE;
        lay_rev_bottom_compass_classic.setVisibility(View.GONE);
        lay_bgcompassfengshui.setVisibility(View.GONE);
        lay_rev_bottom_arrowcompass.setVisibility(View.GONE);
        return open;
    }

    public void openPicker(LinearLayout lay) {
        // Closing every panel first keeps at most one open. Opening the panel that is already open
        // leaves it visible.
        closePickers();
        lay.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btnScale)
    public void onClickScale(View view) {
        isScaled = !isScaled;
        // Applying the same factor to the dial, the arrow and the level view keeps the three
        // aligned over each other.
        float scale = isScaled ? 0.7f : 1f;
        for (View v : new View[]{imgCompass, imgArrow, correctionView}) {
            v.setScaleX(scale);
            v.setScaleY(scale);
        }
    }

    @OnClick(R.id.btnChangeCompass)
    public void onClickChangeCompass(View view) {
        openPicker(lay_bgcompassfengshui);
    }

    @OnClick(R.id.btnChangeCompassClassic)
    public void onClickChangeCompassClassic(View view) {
        openPicker(lay_rev_bottom_compass_classic);
    }

    @OnClick(R.id.btnLockCompass)
    public void onClickLockCompass(View view) {
        isLocked = !isLocked;
        btnLockCompass.setImageResource(isLocked ? R.drawable.map_lock_2 : R.drawable.map_unlock_2);
        Toast.makeText(this, getResources().getString(isLocked ? R.string.notify_lock_compass : R.string.notify_unlock_compass),
                Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btnMaps)
    public void onClickMaps(View view) {
        startActivity(new Intent(MainActivity.this, MapsCompassActivity.class));
    }

    @OnClick(R.id.btnChangeArrow)
    public void onClickChangeArrow(View view) {
        openPicker(lay_rev_bottom_arrowcompass);
    }

    @OnClick(R.id.btnScreenShoot)
    public void onClickScreenShoot(View view) {
        isStoragePermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Request code 1 is matched in onRequestPermissionsResult, as in MapsCompassActivity.
     */
    public void isStoragePermissionGranted(String permission) {
        // Below API 23, permissions are granted at install, so the capture runs at once.
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, 1);
        } else {
            captureScreen();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Code 1 is the only code requested here. An empty result, which means the request was
        // interrupted, is ignored.
        if (requestCode != 1 || grantResults.length == 0) {
            return;
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            captureScreen();
        } else {
            // The dialog's only button asks for the permission again, so a refusal repeats until
            // the user grants it or dismisses the dialog.
            new AlertDialog.Builder(MainActivity.this)
                    .setTitle(getResources().getString(R.string.request_per))
                    .setMessage(getResources().getString(R.string.request_per_info_storage))
                    .setNegativeButton(getResources().getString(R.string.lbl_yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            isStoragePermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    })
                    .show();
        }
    }

    /**
     * Saves lay_root as a PNG in the folder MapsCompassActivity.CaptureMapScreen uses, then opens
     * it.
     */
    public void captureScreen() {
        try {
            // The folder is created on the first capture and reused after that.
            File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/itecompass");
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
            // The file name comes from the current time, so each capture writes a new file.
            File imageFile = new File(mediaStorageDir.getAbsolutePath() + "/compass_" + new Date().toString() + ".png");
            FileOutputStream fos = new FileOutputStream(imageFile);
            // PNG is lossless, so Bitmap.compress ignores the quality value of 90.
            GlobalFuntion.getBitmapFromView(lay_root).compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
            // The file is opened only after the stream has been flushed and closed, so the viewer
            // gets the whole image.
            GlobalFuntion.openScreenshot(imageFile, MainActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Compass*/
    @Override
    protected void onResume() {
        super.onResume();
        // Sensor events arrive only while this screen is in front, because onPause removes both
        // listeners. Both are registered at the game rate.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // to stop the listener and save battery
        sensorManager.unregisterListener(this);
    }

    /**
     * Low accuracy of the heading sensor shows the calibration hint.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Only the heading sensor's accuracy counts here. A later report of better accuracy does
        // not hide the hint.
        if (sensor.getType() == Sensor.TYPE_ORIENTATION && accuracy <= SensorManager.SENSOR_STATUS_ACCURACY_LOW) {
            lay_help_rotate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The accelerometer moves the level dot from the dial's centre toward the raised side, a full
     * radius at 90° of tilt. The heading turns the dial the opposite way so its north stays on
     * north, unless the dial is locked.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // The radius comes from the width, while the vertical centre comes from the height.
            // Example: width 400 gives radius 200, and an x reading of 4.9 (about 30° of tilt)
            // puts the dot at x = 200 + 100 = 300. Before layout the width is 0, so the dot lands
            // at (0, 0).
            int radius = correctionView.getWidth() / 2;
            correctionView.setPoint(new Point(radius + (int) (radius * event.values[0] / SensorManager.GRAVITY_EARTH),
                    correctionView.getHeight() / 2 - (int) (radius * event.values[1] / SensorManager.GRAVITY_EARTH)));
        } else if (!isLocked) {
            imgCompass.setRotation(-event.values[0]);
            setTextResult(event.values[0]);
        }
    }

    /**
     * Same sectors as MapsCompassActivity.setTextResult: eight of 45° centred on 0, 45, ..., 315,
     * index 0 wrapping across north, and 360 read as 0. For example, 100 gives index 2.
     */
    public void setTextResult(float angle_current) {
        // Example: 337 gives ceil(314.5 / 45) = 7 (north-west), 338 falls into index 0, and 23
        // gives ceil(0.5 / 45) = 1.
        int tempAngle = Math.round(angle_current) % 360;
        int index = (tempAngle > 337.5 || tempAngle <= 22.5) ? 0 : (int) Math.ceil((tempAngle - 22.5) / 45);
        txtResult_1.setText(tempAngle + "\u00B0");
        txtResult_2.setText(arr_direction[index]);
    }

    //InApp purchase
    public void settingBilling() {
        mHelper = new IabHelper(MainActivity.this, base64EncodedPublicKey);
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                // This stays false when setup fails, so every purchase attempt then ends in the
                // toast.
                isSetupBilling = result.isSuccess();
            }
        });
    }

    public void purchaseRemoveAds() {
        if (isSetupBilling) {
            try {
                // A successful launch returns here, so the toast is skipped. If another billing
                // operation is still running, the exception falls through to the toast.
                mHelper.launchPurchaseFlow(MainActivity.this, SKU_PREMIUM, RC_REQUEST, mPurchaseFinishedListener);
                return;
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(this, getResources().getString(R.string.notify_notconnectbilling), Toast.LENGTH_LONG).show();
    }

    /**
     * A purchase of SKU_PREMIUM removes the banner and the remove-ads item; anything else tells
     * the user billing failed and the ads stay.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            // The short circuit means purchase is read only when the result succeeded.
            if (result.isFailure() || !SKU_PREMIUM.equals(purchase.getSku())) {
                Toast.makeText(MainActivity.this, getResources().getString(R.string.notify_notconnectbilling), Toast.LENGTH_LONG).show();
                return;
            }
            // Only the static flag changes, and nothing here stores it, so the next start reads it
            // again from SplashActivity.
            mIsPremium = true;
            hideLayoutAdBanner();
            navigationView.getMenu().getItem(5).setVisible(false);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // mHelper consumes the result of the purchase flow started with RC_REQUEST. Any other
        // result goes on to the superclass.
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void loadBanner() {
        // Without a mobile connection the ad area is hidden right away.
        if (!InternetConnection.checkMobileInternetConn(MainActivity.this)) {
            hideLayoutAdBanner();
        }
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(id_admob_bannerMediation);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(GlobalValue.ID_TESTDEVICE).build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The banner enters the layout only after it has loaded. removeAllViews stops a
                // repeated load from adding it twice.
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

    /**
     * Back closes the drawer or an open picker first. Leaving shows a stored exit ad (not for
     * premium users), else the rate box once per session until it is answered, else finishes.
     */
    @Override
    public void onBackPressed() {
        // This is read on every back press, before any of the checks, because the exit-ad branch
        // needs it.
        int maxID = database.getMaxIDTable(namedb_house_ads_exit, "id");
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (closePickers()) {
            // A back press that only closed a picker stops here.
            return;
        } else if (lay_ads_custom_exit.getVisibility() == View.VISIBLE) {
            // When the exit panel is already showing, the next back press finishes the activity.
            finish();
        } else if (!mIsPremium && maxID > 0) {
            // nextInt(maxID) + 1 picks an id from 1 to maxID; for example, maxID 3 gives 1, 2 or
            // 3. Rows are fetched by id, so every id in that range should exist.
            showAdsExit(database.getObjectAdsExit(new Random().nextInt(maxID) + 1));
        } else if (SplashActivity.isFirstCallByBoxRate == 0 && !mPref.getBoolean(key_check_boxrate, false)) {
            // This static counter allows one showing per process, even if the dialog is dismissed.
            // Once it has shown, the next back press finishes.
            SplashActivity.isFirstCallByBoxRate++;
            showBoxRate();
        } else {
            finish();
        }
    }

    public void showAdsExit(final ObjectAdsExit objectAdsExit) {
        // The stored bytes are decoded on every showing, so the row must hold image data.
        byte[] data_image = objectAdsExit.getData_image();
        ((ImageView) findViewById(R.id.img_ads_exit)).setImageBitmap(BitmapFactory.decodeByteArray(data_image, 0, data_image.length));
        Button btn_install = findViewById(R.id.btn_install_exit);
        btn_install.setText(objectAdsExit.getText_intall());
        btn_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(objectAdsExit.getLink())));
            }
        });
        findViewById(R.id.btn_quit_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Making the panel visible is what makes the next back press take the finish branch.
        lay_ads_custom_exit.setVisibility(View.VISIBLE);
    }

    /**
     * Rating stores key_check_boxrate, so the box never shows again; "later" leaves it unset.
     */
    public void showBoxRate() {
        // The dialog never finishes the activity. After either button the user stays on this
        // screen until they press back again.
        new AlertDialog.Builder(MainActivity.this)
                .setTitle(app_name)
                .setMessage(boxrate_title)
                .setPositiveButton(boxrate_btn_rate5star, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mPref.edit().putBoolean(key_check_boxrate, true).apply();
                        // The market URI opens the store page for this app's own package.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                        Toast.makeText(MainActivity.this, boxrate_thank, Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(boxrate_btn_dekhikhac, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(MainActivity.this, boxrate_next_thank, Toast.LENGTH_SHORT).show();
                    }
                })
                .show();
    }

    @Override
    public void onDestroy() {
        // adView is null when the user is premium, because loadBanner never ran.
        if (adView != null) {
            adView.destroy();
        }
        // The billing helper is released once any operation still running has finished.
        mHelper.disposeWhenFinished();
        super.onDestroy();
    }
}
