/*
 * Drives MainActivity under Robolectric through its compass, pickers, screenshot, drawer and
 * back-button flows. Headings come from a shadow orientation sensor that is registered before each
 * activity is built. Clicks idle the main looper so posted work finishes before the assertions.
 * Static flags on SplashActivity and MainActivity carry premium and rate-box state between
 * activities, so tests set them to choose a case and reset them afterwards.
 */
package com.brimemex.compass;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brimemex.database.DataBaseAdapter;
import com.brimemex.help.HelpMenuActivity;
import com.brimemex.homedirectional.HomeDirectionalActivity;

import java.io.File;
import java.io.FileInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * An orientation sensor shared by start and turn, so events sent in turn reach the listener
     * the activity registered for this sensor.
     */
    Sensor heading = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);

    @After
    public void reset() {
        // These statics would otherwise carry premium or rate-box state into the next test.
        SplashActivity.mIsPremiumSplashActivity = false;
        SplashActivity.isFirstCallByBoxRate = 0;
        MainActivity.mIsPremium = false;
    }

    MainActivity start() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The sensor is added before setup() so the activity finds it when it registers for
        // headings. Added afterwards, no listener would exist.
        shadowOf((SensorManager) c.get().getSystemService(SensorManager.class)).addSensor(heading);
        return c.setup().get();
    }

    void turn(MainActivity a, float degrees) {
        // Only values[0], the heading in degrees, is set. Pitch and roll stay at 0.
        shadowOf(a.sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(heading).setValues(new float[]{degrees, 0, 0}).build());
    }

    /** Clicks and lets ButterKnife's debounce re-enable clicks (it posts to the main looper). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int resId(ImageView v) {
        // Compares images by the drawable resource they were loaded from, not by their pixels.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    static void tap(RecyclerView rv, int position) {
        // Idling first lets the RecyclerView lay out its items, so findViewByPosition returns a
        // view.
        shadowOf(Looper.getMainLooper()).idle();
        View item = rv.getLayoutManager().findViewByPosition(position);
        // Touches the centre of the item in the list's own coordinates, because the events are
        // dispatched to the list and not to the item.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A real down and up pair 10 ms apart reads as a tap to anything watching touches on the
        // list, which performClick would bypass.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Heading 100 turns the dial to -100 and shows 100° E. */
    @Test
    public void headingTurnsDial() {
        MainActivity a = start();
        turn(a, 100);
        // The dial turns against the heading: a heading of 100 gives a rotation of -100, and 100
        // degrees reads as E.
        assertEquals(-100f, a.imgCompass.getRotation(), 0);
        assertEquals("100\u00B0", a.txtResult_1.getText().toString());
        assertEquals("E", a.txtResult_2.getText().toString());
    }

    /** Lock toasts and freezes the dial; the second click releases it. */
    @Test
    public void lockFreezesDial() {
        MainActivity a = start();
        click(a.btnLockCompass);
        assertEquals(a.getString(R.string.notify_lock_compass), ShadowToast.getTextOfLatestToast());
        turn(a, 100);
        // While locked, a heading of 100 leaves the dial at its starting rotation of 0.
        assertEquals(0f, a.imgCompass.getRotation(), 0);
        click(a.btnLockCompass);
        assertEquals(a.getString(R.string.notify_unlock_compass), ShadowToast.getTextOfLatestToast());
        turn(a, 100);
        assertEquals(-100f, a.imgCompass.getRotation(), 0);
    }

    /** Scale switches the dial between its two sizes. */
    @Test
    public void scaleSwitchesDialSize() {
        MainActivity a = start();
        click(a.btnScale);
        // The first click shrinks the dial to 0.7, and the second click restores 1.
        assertEquals(0.7f, a.imgCompass.getScaleX(), 0.001);
        click(a.btnScale);
        assertEquals(1f, a.imgCompass.getScaleX(), 0.001);
    }

    /** Each picker opens with its items, a tap sets the image and closes it; the arrow is kept. */
    @Test
    public void pickersSetImageAndArrowIsRestored() {
        MainActivity a = start();
        View[] buttons = {a.btnChangeCompassClassic, a.btnChangeCompass, a.findViewById(R.id.btnChangeArrow)};
        LinearLayout[] panels = {a.lay_rev_bottom_compass_classic, a.lay_bgcompassfengshui, a.lay_rev_bottom_arrowcompass};
        RecyclerView[] lists = {a.rev_itemcompass_classic, a.rev_bgcompassfengshui, a.rev_arrowcompass};
        ImageView[] images = {a.imgCompass, a.imgCompass, a.imgArrow};
        // The expected item counts of the classic, feng-shui and arrow lists, in the same order as
        // buttons, panels and lists.
        int[] counts = {2, 5, 4};
        int[] picked = {R.drawable.bg_la_ban_mac_dinh_map_den, R.drawable.bg_laban_24_son_map, R.drawable.ic_kimchi2};
        for (int i = 0; i < 3; i++) {
            click(buttons[i]);
            assertEquals(View.VISIBLE, panels[i].getVisibility());
            assertEquals(counts[i], lists[i].getAdapter().getItemCount());
            // Each picker takes its item at position 1, and picked holds the drawable that item
            // should set.
            tap(lists[i], 1);
            assertEquals(picked[i], resId(images[i]));
            assertEquals(View.GONE, panels[i].getVisibility());
        }
        // A freshly started activity still shows the arrow picked above, so the arrow choice
        // outlives the activity instance.
        assertEquals(R.drawable.ic_kimchi2, resId(start().imgArrow));
    }

    /** With storage write granted, a click writes a PNG and opens it through the file provider. */
    @Test
    public void screenshotWritesPngAndOpensIt() throws Exception {
        // The permission is granted before start, so the click writes the file instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity a = start();
        click(a.findViewById(R.id.btnScreenShoot));
        // The screenshot must land in the itecompass folder on external storage as the only file
        // there.
        File[] files = new File(Environment.getExternalStorageDirectory(), "itecompass").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".png"));
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(files[0])) {
            assertEquals(4, in.read(head));
        }
        // Reads the first four bytes of the PNG signature in ISO-8859-1, so byte 0x89 maps to one
        // character.
        assertEquals("\u0089PNG", new String(head, "ISO-8859-1"));
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // A content: URI, not a file: one, shows the image was shared through a provider.
        assertEquals("content", view.getData().getScheme());
        assertEquals("image/*", view.getType());
    }

    /** Drawer and map button: screens open, feng-shui opens its picker and title, remove ads fails unpaid. */
    @Test
    public void drawerItems() {
        MainActivity a = start();
        int[] items = {R.id.nav_maps, R.id.nav_homedirection, R.id.nav_help};
        Class<?>[] screens = {MapsCompassActivity.class, HomeDirectionalActivity.class, HelpMenuActivity.class};
        for (int i = 0; i < 3; i++) {
            // performIdentifierAction runs the drawer's item handler the same way a tap on the
            // item would.
            a.navigationView.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        click(a.findViewById(R.id.btnMaps));
        assertEquals(MapsCompassActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Feng-shui stays on this screen: it opens its picker panel and retitles the toolbar
        // instead of starting an activity.
        a.navigationView.getMenu().performIdentifierAction(R.id.nav_fengshui, 0);
        assertEquals(View.VISIBLE, a.lay_bgcompassfengshui.getVisibility());
        assertEquals(a.getString(R.string.nav_compass_fengshui), a.toolbar.getTitle().toString());
        a.navigationView.getMenu().performIdentifierAction(R.id.nav_compass, 0);
        assertEquals(View.VISIBLE, a.lay_rev_bottom_compass_classic.getVisibility());
        assertEquals(View.GONE, a.lay_bgcompassfengshui.getVisibility());
        a.navigationView.getMenu().performIdentifierAction(R.id.nav_removeads, 0);
        // Without a billing connection, remove ads only shows a toast. The premium flag stays
        // false and the menu item stays visible.
        assertEquals(a.getString(R.string.notify_notconnectbilling), ShadowToast.getTextOfLatestToast());
        assertFalse(MainActivity.mIsPremium);
        assertTrue(a.navigationView.getMenu().findItem(R.id.nav_removeads).isVisible());
    }

    /** Back closes a picker, then shows a stored exit ad (not when premium) whose quit button finishes. */
    @Test
    public void backShowsStoredExitAd() {
        // The exit ad is stored before start so the activity finds it when it loads.
        new DataBaseAdapter(RuntimeEnvironment.getApplication()).insertAdsExit("market://details?id=x.y",
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "Install X", "x.y", 0);
        MainActivity a = start();
        click(a.btnChangeCompass);
        // The first back only closes the open picker. The exit ad stays hidden.
        a.onBackPressed();
        assertEquals(View.GONE, a.lay_bgcompassfengshui.getVisibility());
        assertEquals(View.GONE, a.lay_ads_custom_exit.getVisibility());
        // With no picker open, the next back shows the stored exit ad.
        a.onBackPressed();
        assertEquals(View.VISIBLE, a.lay_ads_custom_exit.getVisibility());
        Button install = a.findViewById(R.id.btn_install_exit);
        assertEquals("Install X", install.getText().toString());
        click(install);
        assertEquals("market://details?id=x.y", shadowOf(a).getNextStartedActivity().getDataString());
        // Install opens the stored link but keeps the activity open. Only quit finishes it.
        assertFalse(a.isFinishing());
        click(a.findViewById(R.id.btn_quit_exit));
        assertTrue(a.isFinishing());

        // Premium is read from SplashActivity when the activity starts, so it is set before this
        // start. The stored ad is still present but is not shown.
        SplashActivity.mIsPremiumSplashActivity = true;
        MainActivity premium = start();
        premium.onBackPressed();
        assertEquals(View.GONE, premium.lay_ads_custom_exit.getVisibility());
        // With the exit ad hidden, back falls through to a dialog instead.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /** Without exit ads: the rate box once per session until rated, otherwise back finishes. */
    @Test
    public void backShowsRateBoxOncePerSession() {
        MainActivity a = start();
        a.onBackPressed();
        AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.boxrate_title), shadowOf(box).getMessage().toString());
        // The negative button postpones rating: it shows a toast and leaves the activity open.
        click(box.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(a.getString(R.string.boxrate_next_thank), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // The box appears only once per session, so the second back finishes.
        a.onBackPressed();
        assertTrue(a.isFinishing());

        // Resetting the counter simulates a new session so the box appears again.
        SplashActivity.isFirstCallByBoxRate = 0;
        MainActivity b = start();
        b.onBackPressed();
        // The positive button opens this app's store page and thanks the user.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("market://details?id=com.brimemex.compass", shadowOf(b).getNextStartedActivity().getDataString());
        assertEquals(a.getString(R.string.boxrate_thank), ShadowToast.getTextOfLatestToast());

        SplashActivity.isFirstCallByBoxRate = 0;
        MainActivity c = start();
        c.onBackPressed();
        // Even in a new session the box no longer appears after a positive answer, so back
        // finishes at once. The rating is therefore remembered somewhere other than the reset
        // counter.
        assertTrue(c.isFinishing());
    }
}
