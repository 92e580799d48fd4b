// Stand-in for Google Play services' Maps library (not served here): CameraPosition, where a
// GoogleMap's camera points and at which zoom.
package com.google.android.gms.maps.model;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        // A null target is kept here; the real class throws.
        this.target = target;
        this.zoom = zoom;
    }
}
