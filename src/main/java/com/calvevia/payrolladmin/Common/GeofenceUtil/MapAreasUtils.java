package com.calvevia.payrolladmin.Common.GeofenceUtil;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

/**
 * Conversions between a circle's radius in meters and the point on its edge.
 */
public class MapAreasUtils {

    private static final double EARTH_RADIUS_METERS = 6371009;

    /**
     * Distance in meters from the centre to a point on the edge.
     */
    public static double toRadiusMeters(LatLng center, LatLng radius) {
        float[] result = new float[1];
        Location.distanceBetween(center.latitude, center.longitude,
                radius.latitude, radius.longitude, result);
        return result[0];
    }

    /**
     * The point radiusMeters due east of the centre, where the resize marker sits.
     */
    public static LatLng toRadiusLatLng(LatLng center, double radiusMeters) {
        double radiusAngle = Math.toDegrees(radiusMeters / EARTH_RADIUS_METERS)
                / Math.cos(Math.toRadians(center.latitude));
        return new LatLng(center.latitude, center.longitude + radiusAngle);
    }
}
