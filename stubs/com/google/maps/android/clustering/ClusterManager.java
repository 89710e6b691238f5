// Stand-in for the Google Maps Android utility library (android-maps-utils): the real one draws
// on the real Google Maps, which needs the Google Play services app (not running here).
// Only what the app uses.
// Items are grouped on a grid of 100 dp cells at the map's current zoom, and the renderer is
// given the groups each time cluster() is called (also when the camera stops, as the map's
// OnCameraIdleListener).
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.algo.StaticCluster;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener {
    private static final double GRID_SIZE = 100.0;

    private final GoogleMap map;
    private final List<T> items = new ArrayList<T>();
    private ClusterRenderer<T> renderer;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        this.renderer = new DefaultClusterRenderer<T>(context, map, this);
    }

    public void setRenderer(ClusterRenderer<T> renderer) {
        this.renderer = renderer;
    }

    public boolean addItem(T item) {
        return items.add(item);
    }

    public boolean addItems(Collection<T> items) {
        return this.items.addAll(items);
    }

    public boolean removeItem(T item) {
        return items.remove(item);
    }

    public void clearItems() {
        items.clear();
    }

    /** Groups the items at the current zoom and has the renderer draw the groups. */
    public void cluster() {
        double numCells = Math.ceil(256 * Math.pow(2, map.getCameraPosition().zoom) / GRID_SIZE);
        Map<String, StaticCluster<T>> cells = new LinkedHashMap<String, StaticCluster<T>>();
        for (T item : items) {
            double x = Math.floor(mercatorX(item.getPosition()) * numCells);
            double y = Math.floor(mercatorY(item.getPosition()) * numCells);
            String key = (long) x + ":" + (long) y;
            StaticCluster<T> cluster = cells.get(key);
            if (cluster == null) {
                cluster = new StaticCluster<T>(fromMercator((x + 0.5) / numCells, (y + 0.5) / numCells));
                cells.put(key, cluster);
            }
            cluster.add(item);
        }
        Set<Cluster<T>> clusters = new LinkedHashSet<Cluster<T>>(cells.values());
        renderer.onClustersChanged(clusters);
    }

    /** Groups the items again for the zoom the camera stopped at. */
    @Override
    public void onCameraIdle() {
        cluster();
    }

    private static double mercatorX(LatLng latLng) {
        return (latLng.longitude + 180.0) / 360.0;
    }

    private static double mercatorY(LatLng latLng) {
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static LatLng fromMercator(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2 * Math.PI * y))), x * 360.0 - 180.0);
    }
}
