// Stand-in for Google Play services' Maps library (not served here): SupportMapFragment, the
// androidx Fragment that holds a map. It shows a plain placeholder area (no tiles, no network)
// and hands its one GoogleMap to each OnMapReadyCallback on the main thread, after the call that
// asked for it has returned.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(Color.rgb(0xCF, 0xE3, 0xC8));
        return view;
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        // Callable from any thread; the real method requires the main thread.
        mainHandler.post(() -> callback.onMapReady(map));
    }
}
