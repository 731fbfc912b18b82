// Stand-in for the Google Maps SDK (no map renderer here): a change to the camera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    // null / NaN: keep what the camera has.
    private final LatLng target;
    private final float zoom;
    private final float zoomBy;
    private final float tilt;
    private final float bearing;

    CameraUpdate(LatLng target, float zoom, float zoomBy, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    CameraPosition applyTo(CameraPosition c, float minZoom, float maxZoom) {
        float z = (Float.isNaN(zoom) ? c.zoom : zoom) + zoomBy;
        return new CameraPosition(target != null ? target : c.target,
                Math.max(minZoom, Math.min(maxZoom, z)),
                Float.isNaN(tilt) ? c.tilt : tilt,
                Float.isNaN(bearing) ? c.bearing : bearing);
    }
}
