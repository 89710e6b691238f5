package com.calvevia.payrolladmin.Common.GeofenceUtil;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * One circle area on the map with two draggable markers: the centre marker moves the circle, the
 * resize marker (on the circle's east edge) changes its radius.
 */
public class MapAreaWrapper {

    public enum MarkerMoveResult {
        moved, radiusChange, minRadius, maxRadius, none
    }

    private Marker centerMarker;
    private Marker radiusMarker;
    private Circle circle;

    /**
     * -1 means no limit.
     */
    private int minRadiusMeters = -1;
    private int maxRadiusMeters = -1;

    /**
     * A drawable id of -1 gives the default marker image.
     */
    public MapAreaWrapper(GoogleMap map, LatLng center, double radiusMeters, float strokeWidth,
                          int strokeColor, int fillColor, int minRadiusMeters, int maxRadiusMeters,
                          int centerDrawableId, int radiusDrawableId,
                          float moveDrawableAnchorU, float moveDrawableAnchorV,
                          float resizeDrawableAnchorU, float resizeDrawableAnchorV) {
        this.minRadiusMeters = minRadiusMeters;
        this.maxRadiusMeters = maxRadiusMeters;

        MarkerOptions centerOptions = new MarkerOptions()
                .position(center)
                .draggable(true)
                .anchor(moveDrawableAnchorU, moveDrawableAnchorV);
        if (centerDrawableId != -1) {
            centerOptions.icon(BitmapDescriptorFactory.fromResource(centerDrawableId));
        }
        centerMarker = map.addMarker(centerOptions);

        MarkerOptions radiusOptions = new MarkerOptions()
                .position(MapAreasUtils.toRadiusLatLng(center, radiusMeters))
                .draggable(true)
                .anchor(resizeDrawableAnchorU, resizeDrawableAnchorV);
        if (radiusDrawableId != -1) {
            radiusOptions.icon(BitmapDescriptorFactory.fromResource(radiusDrawableId));
        }
        radiusMarker = map.addMarker(radiusOptions);

        circle = map.addCircle(new CircleOptions()
                .center(center)
                .radius(radiusMeters)
                .strokeWidth(strokeWidth)
                .strokeColor(strokeColor)
                .fillColor(fillColor));
    }

    /**
     * Follows a drag of one of this area's markers. The centre marker carries the circle and the
     * resize marker along; the resize marker sets the radius, held at the min or max limit when
     * dragged past it. Any other marker gives none.
     */
    public MarkerMoveResult onMarkerMoved(Marker marker) {
        if (marker.equals(centerMarker)) {
            circle.setCenter(marker.getPosition());
            radiusMarker.setPosition(MapAreasUtils.toRadiusLatLng(marker.getPosition(), circle.getRadius()));
            return MarkerMoveResult.moved;
        }
        if (marker.equals(radiusMarker)) {
            double radius = MapAreasUtils.toRadiusMeters(centerMarker.getPosition(), marker.getPosition());
            if (minRadiusMeters != -1 && radius < minRadiusMeters) {
                circle.setRadius(minRadiusMeters);
                return MarkerMoveResult.minRadius;
            }
            if (maxRadiusMeters != -1 && radius > maxRadiusMeters) {
                circle.setRadius(maxRadiusMeters);
                return MarkerMoveResult.maxRadius;
            }
            circle.setRadius(radius);
            return MarkerMoveResult.radiusChange;
        }
        return MarkerMoveResult.none;
    }

    public LatLng getCenter() {
        return centerMarker.getPosition();
    }

    /**
     * Radius in meters.
     */
    public double getRadius() {
        return circle.getRadius();
    }
}
