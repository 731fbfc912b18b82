// Stand-in for the Google Places API (no place service here): the place picker's request and its result Intent.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public class PlaceAutocomplete {
    public static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.PICK_PLACE";
    public static final int MODE_FULLSCREEN = 1;
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER;

    // Extras: the request's mode, and what the picker puts in its result Intent.
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_PLACE_ID = "place_id";
    public static final String EXTRA_PLACE_NAME = "place_name";
    public static final String EXTRA_PLACE_ADDRESS = "place_address";
    public static final String EXTRA_PLACE_PHONE = "place_phone";
    public static final String EXTRA_PLACE_WEBSITE = "place_website";
    public static final String EXTRA_PLACE_ATTRIBUTIONS = "place_attributions";
    public static final String EXTRA_PLACE_LAT = "place_lat";
    public static final String EXTRA_PLACE_LNG = "place_lng";
    public static final String EXTRA_STATUS_MESSAGE = "status_message";

    public static class IntentBuilder {
        private final int mode;

        public IntentBuilder(int mode) {
            this.mode = mode;
        }

        // Fails as "service missing" when no picker is installed to answer the Intent.
        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            Intent intent = new Intent(ACTION_PICK_PLACE).putExtra(EXTRA_MODE, mode);
            if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
                // Only this exception is ever thrown, and only when nothing answers the Intent;
                // the repairable one never is.
                throw new GooglePlayServicesNotAvailableException(1);
            }
            return intent;
        }
    }

    /**
     * Reads the separate extras below rather than one parcelled place; latLng is null unless both
     * lat and lng are present.
     */
    public static Place getPlace(Context context, Intent data) {
        String website = data.getStringExtra(EXTRA_PLACE_WEBSITE);
        LatLng latLng = data.hasExtra(EXTRA_PLACE_LAT) && data.hasExtra(EXTRA_PLACE_LNG)
                ? new LatLng(data.getDoubleExtra(EXTRA_PLACE_LAT, 0), data.getDoubleExtra(EXTRA_PLACE_LNG, 0))
                : null;
        return new Place(data.getStringExtra(EXTRA_PLACE_ID), data.getStringExtra(EXTRA_PLACE_NAME),
                data.getStringExtra(EXTRA_PLACE_ADDRESS), data.getStringExtra(EXTRA_PLACE_PHONE),
                website != null ? Uri.parse(website) : null,
                data.getStringExtra(EXTRA_PLACE_ATTRIBUTIONS), latLng);
    }

    public static Status getStatus(Context context, Intent data) {
        return new Status(data != null ? data.getStringExtra(EXTRA_STATUS_MESSAGE) : null);
    }
}
