// Stand-in for the Google Maps Android utility library (android-maps-utils): the real one draws
// on the real Google Maps, which needs the Google Play services app (not running here).
// Only what the app uses.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
