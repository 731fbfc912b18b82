/*
 * Drives MapsCompassActivity under Robolectric through its map camera, compass pickers, lock,
 * zoom, location, search, screenshot and back flows. A shadow Geocoder answers every reverse
 * lookup with the static list in GeoService. A shadow orientation sensor and an optional last GPS
 * fix are put in place before each activity is built. Private state of the activity and its
 * GoogleMap is read by reflection through get. Every action idles the main looper so posted work
 * completes before the assertions.
 */
package com.brimemex.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/**
 * Registers GeoService for every test here, so any Geocoder the activity creates uses it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapsCompassActivityTest.GeoService.class)
public class MapsCompassActivityTest {

    /** The geocoding service: answers every Geocoder with the addresses the test set. */
    @Implements(Geocoder.class)
    public static class GeoService {
        /**
         * Static so the test can change the answer between taps. setUp replaces it with an empty
         * list before each test.
         */
        static List<Address> answer = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            // Ignores the coordinates and the max count and always returns the whole list as set.
            return answer;
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    private Sensor orientation;

    @Before
    public void setUp() {
        // A fresh empty list keeps addresses from an earlier test out of this one.
        GeoService.answer = new ArrayList<>();
        orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        // Registered on the application's SensorManager before any activity exists, so the
        // activity finds the sensor when it asks for one.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(orientation);
    }

    private MapsCompassActivity start(Double lat, Double lng) {
        // Passing null skips the fix, leaving no last known GPS location. The fix must be set
        // before the activity is built, because the camera is placed from it at start.
        if (lat != null) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(lat);
            fix.setLongitude(lng);
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                    .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        }
        MapsCompassActivity a = Robolectric.buildActivity(MapsCompassActivity.class,
                new Intent(app, MapsCompassActivity.class)).setup().get();
        // Runs work the activity posted while it was being set up, so the camera and views are
        // settled when start returns.
        idle();
        return a;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static Object get(Object o, String name) throws Exception {
        // Walks up from the object's class to Object, so fields declared in a superclass are found
        // too.
        for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // NoSuchFieldException propagates only after Object has been searched, which means
                // the name exists nowhere in the chain.
                if (c == Object.class) throw e;
            }
        }
    }

    private static GoogleMap map(MapsCompassActivity a) throws Exception {
        // Reads the activity's mMap field, giving the map whose camera and state the tests check.
        return (GoogleMap) get(a, "mMap");
    }

    private static List<?> markers(MapsCompassActivity a) throws Exception {
        // The map's markers field holds one entry per marker on the map.
        return (List<?>) get(map(a), "markers");
    }

    private static void assertCamera(MapsCompassActivity a, double lat, double lng, float zoom) throws Exception {
        CameraPosition c = map(a).getCameraPosition();
        // Positions must match to 1e-9 degrees, and zoom must match exactly.
        assertEquals(lat, c.target.latitude, 1e-9);
        assertEquals(lng, c.target.longitude, 1e-9);
        assertEquals(zoom, c.zoom, 0f);
    }

    private static void tapMap(MapsCompassActivity a, double lat, double lng) throws Exception {
        ((GoogleMap.OnMapClickListener) get(map(a), "mapClickListener")).onMapClick(new LatLng(lat, lng));
        idle();
    }

    private static int res(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps item pos of a picker list as a finger would: down and up on the item. */
    private static void pick(Activity a, int listId, int pos) {
        idle();
        RecyclerView rv = a.findViewById(listId);
        // Idling first lets the list lay out, so findViewByPosition returns the item view.
        View item = rv.getLayoutManager().findViewByPosition(pos);
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up 50 ms apart on the item's centre read as a tap. The final idle lets the
        // resulting panel and image changes run.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private void heading(float degrees) {
        // The timestamp is fixed at 1, and values[0] carries the heading in degrees.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(orientation).setTimestamp(1)
                        .setValues(new float[]{degrees, 0, 0}).build());
        idle();
    }

    private static Address address(String line) {
        Address ad = new Address(Locale.US);
        ad.setAddressLine(0, line);
        return ad;
    }

    // A GPS fix puts the satellite map's camera on it at zoom 17, north up, without a warning.
    @Test
    public void startCentresCameraOnLastLocation() throws Exception {
        MapsCompassActivity a = start(21.0285, 105.8542);
        // The camera opens on the fix at zoom 17.
        assertCamera(a, 21.0285, 105.8542, 17);
        // A bearing of 0 is north up.
        assertEquals(0f, map(a).getCameraPosition().bearing, 0f);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, get(map(a), "mapType"));
        // No toast at all shows that the GPS warning stays hidden when a fix exists.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    // Without any fix the camera goes to the fixed fallback and the GPS warning is shown.
    @Test
    public void startWithoutLocationFallsBackWithToast() throws Exception {
        MapsCompassActivity a = start(null, null);
        // With no fix the camera uses these fixed coordinates, still at zoom 17.
        assertCamera(a, 51.530106, -0.127716, 17);
        assertEquals(app.getString(R.string.notify_notgps), ShadowToast.getTextOfLatestToast());
    }

    // The map type picker opens, closes, and sets the type; with face 0 it swaps the face's variant.
    @Test
    public void mapTypePickerSetsTypeAndFaceVariant() throws Exception {
        MapsCompassActivity a = start(10.0, 20.0);
        View panel = a.findViewById(R.id.lay_rev_bottom);
        click(a, R.id.fab_choosemaps);
        assertEquals(View.VISIBLE, panel.getVisibility());
        click(a, R.id.btn_close);
        // The close button hides the map type panel without changing anything.
        assertEquals(View.GONE, panel.getVisibility());

        click(a, R.id.fab_choosemaps);
        // Position 0 sets the normal map type and closes the panel.
        pick(a, R.id.rev_bgcompassfengshui, 0);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, get(map(a), "mapType"));
        click(a, R.id.fab_choosemaps);
        pick(a, R.id.rev_bgcompassfengshui, 1);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, get(map(a), "mapType"));
        // Satellite at position 1 swaps face 0 to the bg_la_ban_mac_dinh_map variant.
        assertEquals(R.drawable.bg_la_ban_mac_dinh_map, res(a.imgCompass));
        click(a, R.id.fab_choosemaps);
        pick(a, R.id.rev_bgcompassfengshui, 2);
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, get(map(a), "mapType"));
        // Terrain at position 2 swaps face 0 to the _den variant.
        assertEquals(R.drawable.bg_la_ban_mac_dinh_map_den, res(a.imgCompass));
    }

    // A picked face replaces the dial; a later map type pick leaves a face other than 0 alone.
    @Test
    public void compassFacePickerSetsDial() throws Exception {
        MapsCompassActivity a = start(10.0, 20.0);
        click(a, R.id.fab_changecompass);
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_rev_bottom_compass).getVisibility());
        // Position 2 of the face list sets the 24_son face and closes its panel.
        pick(a, R.id.rev_itemcompass, 2);
        assertEquals(View.GONE, a.findViewById(R.id.lay_rev_bottom_compass).getVisibility());
        assertEquals(R.drawable.bg_laban_24_son_map, res(a.imgCompass));
        click(a, R.id.fab_choosemaps);
        pick(a, R.id.rev_bgcompassfengshui, 1);
        // After a face other than 0 is picked, a map type pick leaves the dial unchanged.
        assertEquals(R.drawable.bg_laban_24_son_map, res(a.imgCompass));
    }

    // A picked arrow replaces the needle.
    @Test
    public void arrowPickerSetsNeedle() throws Exception {
        MapsCompassActivity a = start(10.0, 20.0);
        click(a, R.id.fab_chooseArrowCompass);
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_rev_bottom_arrowcompass).getVisibility());
        pick(a, R.id.rev_arrowcompass, 2);
        assertEquals(View.GONE, a.findViewById(R.id.lay_rev_bottom_arrowcompass).getVisibility());
        // Position 2 of the arrow list sets ic_kimchi3.
        assertEquals(R.drawable.ic_kimchi3, res(a.imgArrow));
    }

    // Unlocked, headings turn dial and camera; locked they don't; unlocking recentres on the place.
    @Test
    public void lockAndUnlockCompass() throws Exception {
        MapsCompassActivity a = start(10.0, 20.0);
        // The screen starts unlocked, as the unlock icon shows.
        assertEquals(R.drawable.map_unlock_2, res(a.fab_compass_state));
        heading(30);
        // Unlocked, a heading of 30 turns the dial to -30 and the camera bearing to 30. 30 degrees
        // falls in the NE sector.
        assertEquals(-30f, a.imgCompass.getRotation(), 0f);
        assertEquals(30f, map(a).getCameraPosition().bearing, 1e-3f);
        assertEquals("NE", text(a, R.id.txtResult_2));

        click(a, R.id.fab_compass_state);
        assertEquals(app.getString(R.string.notify_lock_compass), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.map_lock_2, res(a.fab_compass_state));
        heading(100);
        assertEquals(-30f, a.imgCompass.getRotation(), 0f);
        // Locked, a heading of 100 changes neither the dial nor the readout, which stays at 30.0°.
        assertEquals("30.0\u00B0", text(a, R.id.txtResult_1));

        // Unlocking looks up the address of the current place, so the geocoder answer is set
        // before the click.
        GeoService.answer = Collections.singletonList(address("5 Lock Street"));
        click(a, R.id.fab_compass_state);
        assertEquals(app.getString(R.string.notify_unlock_compass), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.map_unlock_2, res(a.fab_compass_state));
        // Unlocking leaves exactly one marker, with the looked-up address shown in the search box.
        assertEquals(1, markers(a).size());
        assertEquals("5 Lock Street", text(a, R.id.txt_resultsearch));
        heading(100);
        assertEquals(-100f, a.imgCompass.getRotation(), 0f);
        // Once unlocked, headings turn the dial again, and the camera is back on the start fix at
        // zoom 17.
        assertCamera(a, 10.0, 20.0, 17);
    }

    // Zoom buttons step the camera one level each and hand the dial back to the sensor.
    @Test
    public void zoomInAndOut() throws Exception {
        MapsCompassActivity a = start(10.0, 20.0);
        click(a, R.id.fab_zoom_in);
        // One zoom-in step takes 17 to 18, and the lock icon stays on unlock.
        assertEquals(18f, map(a).getCameraPosition().zoom, 0f);
        assertEquals(R.drawable.map_unlock_2, res(a.fab_compass_state));
        click(a, R.id.fab_zoom_out);
        click(a, R.id.fab_zoom_out);
        // Two zoom-out steps take 18 down to 16.
        assertEquals(16f, map(a).getCameraPosition().zoom, 0f);
        heading(45);
        // A heading update keeps the zoom the user chose instead of resetting it to 17.
        assertEquals(16f, map(a).getCameraPosition().zoom, 0f);
    }

    // My location asks for the permission; once granted it clears the search and recentres.
    @Test
    public void myLocationRecentresAndClears() throws Exception {
        MapsCompassActivity a = start(10.0, 20.0);
        GeoService.answer = Collections.singletonList(address("Far away"));
        // Tapping the map first moves the camera away, so the later recentring can be seen.
        tapMap(a, 30.0, 40.0);
        click(a, R.id.fab_location);
        // Without ACCESS_FINE_LOCATION the button only requests it.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // The camera stays on the tapped point while permission is missing.
        assertCamera(a, 30.0, 40.0, 17);

        // Granting at the application level makes the activity's next permission check pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click(a, R.id.fab_location);
        assertCamera(a, 10.0, 20.0, 17);
        // Recentring also removes the marker and resets the search box to its hint with the clear
        // button hidden.
        assertTrue(markers(a).isEmpty());
        assertEquals(app.getString(R.string.lbl_search_hint), text(a, R.id.txt_resultsearch));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.btn_cleardatasearch).getVisibility());
    }

    // The screenshot asks to write storage; once that is granted it goes on to the first-time notice.
    @Test
    public void screenshotAsksToWriteStorage() throws Exception {
        MapsCompassActivity a = start(10.0, 20.0);
        click(a, R.id.fab_screenshot);
        // The first click only asks for WRITE_EXTERNAL_STORAGE.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, R.id.fab_screenshot);
        // Once granted, the click shows the notify_system_info notice dialog.
        assertEquals(app.getString(R.string.notify_system_info),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    // A map tap marks the point, moves there and shows its address; no address shows nothing.
    @Test
    public void mapTapShowsGeocodedAddress() throws Exception {
        MapsCompassActivity a = start(10.0, 20.0);
        GeoService.answer = Collections.singletonList(address("12 Test Road"));
        // A tap marks the point, moves the camera there at zoom 17 and shows the first address
        // line.
        tapMap(a, 30.0, 40.0);
        assertEquals("12 Test Road", text(a, R.id.txt_resultsearch));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_cleardatasearch).getVisibility());
        assertCamera(a, 30.0, 40.0, 17);
        assertEquals(1, markers(a).size());
        // A map tap leaves the lock state on unlock.
        assertEquals(R.drawable.map_unlock_2, res(a.fab_compass_state));

        GeoService.answer = new ArrayList<>();
        tapMap(a, 31.0, 41.0);
        // An empty geocoder answer leaves the search text empty.
        assertEquals("", text(a, R.id.txt_resultsearch));
        // The count stays at 1, so a new tap replaces the marker instead of adding one.
        assertEquals(1, markers(a).size());
    }

    // Info tells where the compass stands: the tapped point's coordinates and its address.
    @Test
    public void infoShowsLocation() throws Exception {
        MapsCompassActivity a = start(10.0, 20.0);
        GeoService.answer = Collections.singletonList(address("12 Test Road"));
        // The coordinates are chosen so that they print without rounding in the message.
        tapMap(a, 30.5, 40.25);
        click(a, R.id.fab_infolocation);
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // The message lists latitude, then longitude, then the address, one per line.
        assertEquals("Latitude: 30.5\nLongitude: 40.25\n12 Test Road", message);
    }

    // The search box opens the place picker; its result moves the map there and shows the name.
    @Test
    public void pickedPlaceIsShown() throws Exception {
        MapsCompassActivity a = start(10.0, 20.0);
        click(a, R.id.txt_resultsearch);
        // When nothing handles the pick-place intent, the click only shows a toast that starts
        // with this text.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Google Play Services is not available"));

        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "places";
        picker.activityInfo.name = "places.Picker";
        // Registering an activity for ACTION_PICK_PLACE makes the intent resolve, so the next
        // click starts it for a result.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(PlaceAutocomplete.ACTION_PICK_PLACE), picker);
        click(a, R.id.txt_resultsearch);
        // The shadow records the started request, which is then used to send back a result.
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PlaceAutocomplete.ACTION_PICK_PLACE, request.getAction());

        Intent result = new Intent().putExtra(PlaceAutocomplete.EXTRA_PLACE_ID, "p1")
                .putExtra(PlaceAutocomplete.EXTRA_PLACE_NAME, "Lake Park")
                .putExtra(PlaceAutocomplete.EXTRA_PLACE_LAT, 35.5).putExtra(PlaceAutocomplete.EXTRA_PLACE_LNG, 139.7);
        // The result carries the place's id, name and coordinates as intent extras, and the
        // activity handles them once the looper idles.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, result);
        idle();
        assertEquals("Lake Park", text(a, R.id.txt_resultsearch));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_cleardatasearch).getVisibility());
        assertCamera(a, 35.5, 139.7, 17);
        assertEquals(1, markers(a).size());
    }

    // Clear puts back the grey hint and hides the clear button.
    @Test
    public void clearRestoresHint() throws Exception {
        MapsCompassActivity a = start(10.0, 20.0);
        GeoService.answer = Collections.singletonList(address("12 Test Road"));
        tapMap(a, 30.0, 40.0);
        click(a, R.id.btn_cleardatasearch);
        TextView search = a.findViewById(R.id.txt_resultsearch);
        assertEquals(app.getString(R.string.lbl_search_hint), search.getText().toString());
        // The hint is drawn in #b2b2b2, not in the colour an address is shown in.
        assertEquals(Color.parseColor("#b2b2b2"), search.getCurrentTextColor());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.btn_cleardatasearch).getVisibility());
    }

    // Back leaves the screen (no interstitial is loaded).
    @Test
    public void backFinishes() throws Exception {
        MapsCompassActivity a = start(10.0, 20.0);
        click(a, R.id.btn_back);
        // With no interstitial loaded, back goes straight to finish.
        assertTrue(a.isFinishing());
    }

    // Headings at the sector edges: rounded degrees and the eight directions; 360 reads as 0.
    @Test
    public void setTextResultSectorsAndCountDegree() throws Exception {
        MapsCompassActivity a = start(10.0, 20.0);
        // Each row holds a heading, the expected degree text and the expected sector. Rounding
        // comes before the sector choice: 22.5 becomes 23.0 and reads as NE, while 22 stays N.
        // 359.6 rounds to 360, which is shown as 0.0 and N.
        Object[][] table = {
                {0f, "0.0", "N"}, {22f, "22.0", "N"}, {22.5f, "23.0", "NE"}, {67f, "67.0", "NE"},
                {68f, "68.0", "E"}, {112f, "112.0", "E"}, {113f, "113.0", "SE"}, {157f, "157.0", "SE"},
                {158f, "158.0", "S"}, {202f, "202.0", "S"}, {203f, "203.0", "SW"}, {247f, "247.0", "SW"},
                {248f, "248.0", "W"}, {292f, "292.0", "W"}, {293f, "293.0", "NW"}, {337f, "337.0", "NW"},
                {338f, "338.0", "N"}, {359f, "359.0", "N"}, {359.6f, "0.0", "N"}, {360f, "0.0", "N"}};
        for (Object[] row : table) {
            // setTextResult is called directly, so no sensor event or lock state is involved.
            a.setTextResult((Float) row[0]);
            assertEquals("heading " + row[0], row[1] + "\u00B0", text(a, R.id.txtResult_1));
            assertEquals("heading " + row[0], row[2], text(a, R.id.txtResult_2));
        }
    }
}
