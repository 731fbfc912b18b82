// Stand-in for the Google Maps SDK (no map renderer here): the map's on-screen controls.
package com.google.android.gms.maps;

public final class UiSettings {
    boolean compassEnabled;
    boolean tiltGesturesEnabled = true;
    boolean myLocationButtonEnabled = true;
    boolean zoomControlsEnabled;

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
