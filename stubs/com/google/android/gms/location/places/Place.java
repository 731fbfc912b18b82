// Stand-in for the Google Places API (no place service here): a picked place.
package com.google.android.gms.location.places;

import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;

/**
 * Here Place is a plain class made through a public constructor; in the Places API it is an
 * interface whose instances come from the service.
 */
public class Place {
    private final String id;
    private final CharSequence name;
    private final CharSequence address;
    private final CharSequence phoneNumber;
    private final Uri websiteUri;
    private final CharSequence attributions;
    private final LatLng latLng;

    public Place(String id, CharSequence name, CharSequence address, CharSequence phoneNumber,
                 Uri websiteUri, CharSequence attributions, LatLng latLng) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.phoneNumber = phoneNumber;
        this.websiteUri = websiteUri;
        this.attributions = attributions;
        this.latLng = latLng;
    }

    public String getId() {
        return id;
    }

    public CharSequence getName() {
        return name;
    }

    public CharSequence getAddress() {
        return address;
    }

    public CharSequence getPhoneNumber() {
        return phoneNumber;
    }

    public Uri getWebsiteUri() {
        return websiteUri;
    }

    public CharSequence getAttributions() {
        return attributions;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
