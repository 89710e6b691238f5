// Stand-in for the Google Maps Android utility library (android-maps-utils): the real one draws
// on the real Google Maps, which needs the Google Play services app (not running here).
// Only what the app uses.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

public interface Cluster<T extends ClusterItem> {
    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
