// Stand-in for Google Play services' Maps library (not served here): OnMapReadyCallback, called
// with the GoogleMap once a SupportMapFragment's map is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
