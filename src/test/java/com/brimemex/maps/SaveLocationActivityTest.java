/*
 * Robolectric tests that drive SaveLocationActivity through its own layout views and check the
 * results in the database, read through DatabaseHelper, and in the rows of its RecyclerView. The
 * helpers build on each other: build puts a SavedLocation extra in the launch intent, and start
 * runs the whole lifecycle and drains the main looper. save fills the three fields and clicks
 * save, and row and name force a layout pass before reading a bound row. The ids the tests look up
 * assume a database that starts empty and numbers rows from 1, and nativeAdPlacement reaches
 * private state by reflection instead of the UI.
 */
package com.brimemex.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.compass.R;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

import data.local.db.DatabaseHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveLocationActivityTest {

    /**
     * Opened on the same application context the activity runs in, so rows inserted here appear in
     * its list and rows it saves can be read back here.
     */
    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

    /**
     * Returns the controller without running any lifecycle step, so a test can stop after create
     * and act before start and resume, as savePassedLocation does.
     */
    private ActivityController<SaveLocationActivity> build(String name, String lat, String lon) {
        SavedLocation extra = new SavedLocation();
        extra.setName(name);
        extra.setLatitude(lat);
        extra.setLongitude(lon);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveLocationActivity.class)
                .putExtra("PUT_SAVED_LOCATION", extra);
        return Robolectric.buildActivity(SaveLocationActivity.class, intent);
    }

    private SaveLocationActivity start(String name, String lat, String lon) {
        SaveLocationActivity activity = build(name, lat, lon).setup().get();
        // Runs what setup left queued on the main looper, so posted work has happened before the
        // test looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private boolean save(Activity activity, String name, String lat, String lon) {
        ((EditText) activity.findViewById(R.id.edt_namelocation)).setText(name);
        ((EditText) activity.findViewById(R.id.edt_latlocation)).setText(lat);
        ((EditText) activity.findViewById(R.id.edt_lonlocation)).setText(lon);
        // A save counts only if the highest id grew: refused input leaves it as it was, while with
        // rows 1 to 3 stored an accepted save yields 4 > 3 and returns true.
        int rows = db.getLastId("SAVED_LOCATION", "id");
        activity.findViewById(R.id.txt_savelocation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return db.getLastId("SAVED_LOCATION", "id") > rows;
    }

    private RecyclerView.ViewHolder row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rev_listlocation);
        // An unattached RecyclerView binds no rows until it is measured and laid out, and
        // findViewHolderForAdapterPosition then finds no holder; the fixed 480 by 2000 pixel box
        // gives room for the rows these tests read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position);
    }

    private String name(Activity activity, int position) {
        return ((TextView) row(activity, position).itemView.findViewById(R.id.lbl_namelocation)).getText().toString();
    }

    // The passed location fills the form; saving stores the row and puts it on top of the list,
    // also while the ads still load and the list is not built yet.
    @Test
    public void savePassedLocation() {
        // Stored first, this row gets id 1, so the location saved below must be id 2 and sit above
        // it in the list.
        db.insertSavedLocation("Office", "10.5", "106.7");
        // Only onCreate runs here: it already fills the form from the extra, while the null
        // adapter shows the list is not built yet.
        ActivityController<SaveLocationActivity> screen = build("Hanoi", "21.0285", "105.8542").create();
        SaveLocationActivity activity = screen.get();
        assertEquals("Hanoi", ((EditText) activity.findViewById(R.id.edt_namelocation)).getText().toString());
        assertNull(activity.adapter);

        // Saving before start and resume is the case under test; the lifecycle finishes
        // afterwards, and the list built then must already hold the new row.
        activity.findViewById(R.id.txt_savelocation).performClick();
        screen.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        SavedLocation stored = db.getSavedLocation(2);
        assertEquals("Hanoi", stored.getName());
        assertEquals("21.0285", stored.getLatitude());
        assertEquals("105.8542", stored.getLongitude());
        // Newest first: the row saved in this visit is at position 0, the older Office row below
        // it.
        assertEquals("Hanoi", name(activity, 0));
        assertEquals("Office", name(activity, 1));
    }

    // validateInput: a name and two decimals with a dot pass; the rest is refused with the message.
    @Test
    public void badInputRefused() {
        // Blank extra, so the form starts empty and every field value comes from save.
        SaveLocationActivity activity = start("", "", "");
        String message = activity.getString(R.string.notify_error_data);
        // Refused in order: empty name, latitude without a dot, longitude without a dot, comma as
        // separator, letters, two dots, empty longitude.
        String[][] refused = {{"", "21.0", "105.0"}, {"Home", "21", "105.0"}, {"Home", "21.0", "105"},
                {"Home", "21,5", "105.0"}, {"Home", "abc", "105.0"}, {"Home", "1.2.3", "105.0"}, {"Home", "21.0", ""}};
        for (String[] input : refused) {
            // Reset so the toast checked below belongs to this attempt and not to the previous
            // one.
            ShadowToast.reset();
            assertFalse(String.join("|", input), save(activity, input[0], input[1], input[2]));
            assertEquals(message, ShadowToast.getTextOfLatestToast());
        }
        // A leading minus and a missing integer part, as in "-.5", are accepted, so digits before
        // the dot are optional.
        String[][] accepted = {{"Home", "21.0285", "105.8542"}, {"South", "-33.86", "-.5"}};
        for (String[] input : accepted) {
            ShadowToast.reset();
            assertTrue(String.join("|", input), save(activity, input[0], input[1], input[2]));
            // A save that passes validation shows no toast at all.
            assertEquals(0, ShadowToast.shownToastCount());
        }
    }

    // Stored rows list newest first; delete asks first, then removes the row from database and list,
    // also for a location saved in this visit.
    @Test
    public void listNewestFirstAndDelete() {
        // Ids 1 to 3 in this order; the activity must show them reversed.
        db.insertSavedLocation("First", "1.0", "1.0");
        db.insertSavedLocation("Second", "2.0", "2.0");
        db.insertSavedLocation("Third", "3.0", "3.0");
        // The passed location only fills the form; start saves nothing, so the list holds just the
        // three stored rows.
        SaveLocationActivity activity = start("Fresh", "4.0", "4.0");
        assertEquals("Third", name(activity, 0));
        assertEquals("Second", name(activity, 1));
        assertEquals("First", name(activity, 2));

        // Row 1 is Second, id 2; the negative button must leave it in the database.
        row(activity, 1).itemView.findViewById(R.id.img_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("Second", db.getSavedLocation(2).getName());
        row(activity, 1).itemView.findViewById(R.id.img_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(db.getSavedLocation(2));
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("First", name(activity, 1));

        // The highest stored id is 3, so this save gets id 4 and shows as row 0; deleting it must
        // work the same as for rows that were stored before the visit.
        assertTrue(save(activity, "Fresh", "4.0", "4.0"));
        row(activity, 0).itemView.findViewById(R.id.img_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(db.getSavedLocation(4));
        // With id 4 gone, Third is the newest row again and back on top.
        assertEquals("Third", name(activity, 0));
    }

    // A tap on a row returns that location under "PUTBACK_SAVELOCATION" and closes the screen.
    @Test
    public void pickReturnsLocation() {
        db.insertSavedLocation("Hue", "16.46", "107.59");
        SaveLocationActivity activity = start("", "", "");
        // A click on the row's whole item view picks it.
        row(activity, 0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // The result carries the full SavedLocation, so both the name and a coordinate are
        // checked.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        SavedLocation picked = (SavedLocation) shadowOf(activity).getResultIntent().getSerializableExtra("PUTBACK_SAVELOCATION");
        assertEquals("Hue", picked.getName());
        assertEquals("107.59", picked.getLongitude());
    }

    // insertNativeAds: ads at 2 then every max(items/ads + 1, 6) while the index fits; with 0-1 locations the first ad on top.
    @Test
    public void nativeAdPlacement() throws Exception {
        SaveLocationActivity activity = start("", "", "");
        // 20 locations and 5 ads give a step of max(20/5 + 1, 6) = 6, so ads go to 2, 8, 14 and
        // 20; the list then has 24 entries and 26 does not fit, so the fifth ad is left out.
        assertEquals("LLALLLLLALLLLLALLLLLALLL", place(activity, 20, 5));
        // 36 locations and 3 ads give a step of max(13, 6) = 13, so ads go to 2, 15 and 28 and all
        // three are used.
        assertEquals("LLALLLLLLLLLLLLALLLLLLLLLLLLALLLLLLLLLL", place(activity, 36, 3));
        // 2 locations and 4 ads give a step of 6: index 2 equals the list size, so the ad is
        // appended, and 8 no longer fits.
        assertEquals("LLA", place(activity, 2, 4));
        // With one location, or none, the first ad goes on top instead of at index 2.
        assertEquals("AL", place(activity, 1, 2));
        assertEquals("A", place(activity, 0, 1));
        // With no ads the locations are left as they are.
        assertEquals("LLL", place(activity, 3, 0));
    }

    @SuppressWarnings("unchecked")
    private String place(SaveLocationActivity activity, int locations, int ads) throws Exception {
        // items and nativeAds are private, so the helper reaches them by reflection and clears
        // them to fix the input of each case.
        List<Object> items = (List<Object>) field(activity, "items");
        List<NativeAd> nativeAds = (List<NativeAd>) field(activity, "nativeAds");
        items.clear();
        nativeAds.clear();
        for (int i = 0; i < locations; i++) {
            // Blank SavedLocation objects are enough, since only the number of items matters to
            // the placement.
            items.add(new SavedLocation());
        }
        for (int i = 0; i < ads; i++) {
            nativeAds.add(new FakeAd());
        }
        Method insert = SaveLocationActivity.class.getDeclaredMethod("insertNativeAds");
        insert.setAccessible(true);
        // insertNativeAds is private too; its outcome is read from the adapter afterwards.
        insert.invoke(activity);
        StringBuilder kinds = new StringBuilder();
        for (int i = 0; i < activity.adapter.getItemCount(); i++) {
            // Letters encode the order: view type 1 counts as an ad row (A), any other type as a
            // location (L).
            kinds.append(activity.adapter.getItemViewType(i) == 1 ? 'A' : 'L');
        }
        return kinds.toString();
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so a field inherited from a
        // superclass is not found and NoSuchFieldException is thrown.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /**
     * An ad with no content: placement only counts ads, so every getter returns null.
     */
    private static class FakeAd extends NativeAd {
        public MediaContent getMediaContent() { return null; }
        public List<Image> getImages() { return null; }
        public String getHeadline() { return null; }
        public String getBody() { return null; }
        public String getCallToAction() { return null; }
        public Image getIcon() { return null; }
    }
}
