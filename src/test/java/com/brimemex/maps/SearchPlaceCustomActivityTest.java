/*
 * Robolectric tests of SearchPlaceCustomActivity with the platform Geocoder replaced by the
 * GeocoderService shadow registered in @Config. The shadow records each query and the thread that
 * ran it in static fields. search types a query, clicks the search button, waits for that thread,
 * then drains the main looper so the answer reaches the screen. The static fields outlive each
 * test, so clearQueries runs after every test and also between the two searches of
 * noMatchShowsHint.
 */
package com.brimemex.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.widget.EditText;

import com.brimemex.compass.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SearchPlaceCustomActivityTest.GeocoderService.class)
public class SearchPlaceCustomActivityTest {

    /** The platform geocoding service: knows one place by its name; "offline" gets no answer. */
    @Implements(Geocoder.class)
    public static class GeocoderService {
        /**
         * Static because Robolectric makes a shadow for each Geocoder object the activity creates,
         * and the test holds no reference to that object.
         */
        static final List<String> queries = new ArrayList<>();
        /**
         * volatile because it is written on the lookup thread and polled from the test thread.
         */
        static volatile Thread caller;

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            queries.add(name);
            caller = Thread.currentThread();
            // null here and an empty list for unknown names are the two no-match answers that
            // noMatchShowsHint covers.
            if (name.equals("offline")) {
                return null;
            }
            List<Address> found = new ArrayList<>();
            if (name.equals("Hoan Kiem Lake")) {
                Address address = new Address(Locale.US);
                address.setAddressLine(0, "Hoan Kiem Lake, Hanoi");
                address.setLatitude(21.0285);
                address.setLongitude(105.8522);
                found.add(address);
            }
            return found;
        }
    }

    @After
    public void clearQueries() {
        GeocoderService.queries.clear();
        GeocoderService.caller = null;
    }

    /** Searches as the user does; the lookup runs off the main thread, its answer shows on it. */
    private SearchPlaceCustomActivity search(String query) throws Exception {
        SearchPlaceCustomActivity activity = Robolectric.buildActivity(SearchPlaceCustomActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.edt_search)).setText(query);
        activity.findViewById(R.id.btn_search).performClick();
        // The click only starts the lookup on another thread, so the test polls up to 200 times 10
        // ms, about 2 s, until the shadow has recorded its caller.
        for (int i = 0; i < 200 && GeocoderService.caller == null; i++) {
            Thread.sleep(10);
        }
        // Waits up to 2 s for the lookup thread to end; if no lookup ever started, caller is still
        // null and this throws, failing the test.
        GeocoderService.caller.join(2000);
        // The answer comes back as work on the main looper, so it is shown only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        // Proves the lookup did not run on the main thread.
        assertNotSame(Looper.getMainLooper().getThread(), GeocoderService.caller);
        assertEquals(query, GeocoderService.queries.get(0));
        return activity;
    }

    // A match asks to confirm its address; Done returns its coordinates under "PUTBACK_PLACE".
    @Test
    public void matchConfirmedReturnsPlace() throws Exception {
        SearchPlaceCustomActivity activity = search("Hoan Kiem Lake");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Hoan Kiem Lake, Hanoi", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        SavedLocation place = (SavedLocation) shadowOf(activity).getResultIntent().getSerializableExtra("PUTBACK_PLACE");
        // The coordinates come back as strings carrying the same digits as the doubles 21.0285 and
        // 105.8522 that the shadow set.
        assertEquals("21.0285", place.getLatitude());
        assertEquals("105.8522", place.getLongitude());
    }

    // No match, or no answer at all: the hint toast, no dialog, the screen stays open for another search.
    @Test
    public void noMatchShowsHint() throws Exception {
        for (String query : new String[]{"Nowhere street 99", "offline"}) {
            ShadowToast.reset();
            // Without this, caller would still hold the first search's thread, so the poll in
            // search would end at once, and queries.get(0) would still be the first query.
            clearQueries();
            SearchPlaceCustomActivity activity = search(query);
            assertEquals(activity.getString(R.string.noti_place_moreinfo), ShadowToast.getTextOfLatestToast());
            assertNull(ShadowAlertDialog.getLatestDialog());
            assertFalse(activity.isFinishing());
        }
    }
}
