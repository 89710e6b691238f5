// Stand-in for the Google Maps Android utility library (android-maps-utils): the real one draws
// on the real Google Maps, which needs the Google Play services app (not running here).
// Only what the app uses.
package com.google.maps.android.clustering.view;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Set;

/**
 * Draws the clusters that a ClusterManager computed.
 */
public interface ClusterRenderer<T extends ClusterItem> {
    void onClustersChanged(Set<? extends Cluster<T>> clusters);
}
