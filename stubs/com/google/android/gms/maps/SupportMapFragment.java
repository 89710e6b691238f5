// Stand-in for Google Maps (play-services-maps): the real one needs the Google Play services app,
// which does not run here, so it never draws a map. This fragment shows an empty FrameLayout and
// hands out one GoogleMap stand-in that keeps what the app puts on it. Only what the app uses.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        map.setMapView(view);
        return view;
    }

    /**
     * Calls back onMapReady with this fragment's map on the main thread, after the current
     * message (never from inside this call).
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
