/*
 * Manages draggable circle areas on a Google map. It registers itself as the map's marker-drag,
 * click and long-click listener, keeps a list of MapAreaWrapper circles, and passes each drag
 * event to them. Each circle in list order is asked whether the dragged marker belongs to it, and
 * the first result other than none decides which CircleManagerListener callback fires. The first
 * map click creates one circle at the clicked point, sized from initRadius in meters or converted
 * from pixels through the map projection. It then adds that circle to the list and places a marker
 * at its center.
 */
package com.calvevia.payrolladmin.Common.GeofenceUtil;

import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class MapAreaManager implements GoogleMap.OnMarkerDragListener,
        GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener, GoogleMap.OnMyLocationChangeListener {
    private GoogleMap map;

    /**
     * Circles in the order they were added. Drag handling asks them in this order, so an earlier
     * circle wins if two claim the same marker.
     */
    private List<MapAreaWrapper> areas = new ArrayList<MapAreaWrapper>(1);

    private CircleManagerListener circleManagerListener;

    /**
     * Marker placed at the center of the circle created by a map click.
     */
    private Marker marker;

    private int fillColor = DEFAULT_FILL_COLOR;
    private int strokeWidth = DEFAULT_STROKE_WIDTH;
    private int strokeColor = DEFAULT_STROKE_COLOR;

    /**
     * Read only when a map click builds a circle, so setMinRadius and setMaxRadius affect only
     * circles created after they are called.
     */
    private int minRadiusMeters = -1;
    private int maxRadiusMeters = -1;
    private float moveDrawableAnchorU;
    private float moveDrawableAnchorV;
    private float resizeDrawableAnchorU;
    private float resizeDrawableAnchorV;

    private int moveDrawableId = -1;
    private int radiusDrawableId = -1;

    /**
     * Starting radius for click-created circles. Its unit selects either the meters path or the
     * pixel-to-meters conversion in onMapClick.
     */
    private MapAreaMeasure initRadius;

    public MapAreaManager(GoogleMap map, int strokeWidth, int strokeColor,
                          int fillColor, int moveDrawableId, int radiusDrawableId,
                          float moveDrawableAnchorU, float moveDrawableAnchorV,
                          float resizeDrawableAnchorU, float resizeDrawableAnchorV,
                          MapAreaMeasure initRadius, CircleManagerListener circleManagerListener) {
        this.map = map;
        this.circleManagerListener = circleManagerListener;

        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;

        this.moveDrawableId = moveDrawableId;
        this.radiusDrawableId = radiusDrawableId;
        this.moveDrawableAnchorU = moveDrawableAnchorU;
        this.moveDrawableAnchorV = moveDrawableAnchorV;
        this.resizeDrawableAnchorU = resizeDrawableAnchorU;
        this.resizeDrawableAnchorV = resizeDrawableAnchorV;
        this.initRadius = initRadius;

        // Each setter replaces any listener of that kind already set on the map, so this manager
        // now receives all drags, clicks and long clicks.
        map.setOnMarkerDragListener(this);
        map.setOnMapClickListener(this);
        map.setOnMapLongClickListener(this);

    }

    @Override
    public void onMyLocationChange(Location location) {

        // Adds a new marker on every call without removing the previous one, so markers pile up as
        // the location changes.
        map.addMarker(new MarkerOptions()
                .position(new LatLng(location.getLatitude(), location.getLongitude()))
                .title("It's Me!"));
    }

    public MapAreaManager(GoogleMap map, int strokeWidth, int strokeColor,
                          int fillColor, MapAreaMeasure initRadius,
                          CircleManagerListener circleManagerListener) {
        // Passes -1 for both drawable ids and otherwise delegates like the next constructor.
        this(map, strokeWidth, strokeColor, fillColor, -1, -1, initRadius,
                circleManagerListener);
    }

    public MapAreaManager(GoogleMap map, int strokeWidth, int strokeColor,
                          int fillColor, int moveDrawableId, int radiusDrawableId,
                          MapAreaMeasure initRadius,
                          CircleManagerListener circleManagerListener) {
        // Default anchors of (0.5, 1) pin each handle icon by its bottom center to the map point.
        this(map, strokeWidth, strokeColor, fillColor, moveDrawableId,
                radiusDrawableId, 0.5f, 1, 0.5f, 1, initRadius, circleManagerListener);
    }

    /**
     * Returns the live list itself, so changes made by callers alter which circles receive drag
     * events.
     */
    public List<MapAreaWrapper> getCircles() {
        return areas;
    }

    public void setMinRadius(int meters) {
        minRadiusMeters = meters;
    }

    public void setMaxRadius(int meters) {
        maxRadiusMeters = meters;
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
        // A result of none means no circle owns the marker, and no callback fires.
        MarkerMoveResultWithCircle result = onMarkerMoved(marker);
        switch (result.markerMoveResult) {
            case moved:
                circleManagerListener.onMoveCircleStart(result.draggableCircle);
                break;
            case none:
                break;
            case radiusChange:
                circleManagerListener.onResizeCircleStart(result.draggableCircle);
                break;
            case minRadius:
                circleManagerListener.onMinRadius(result.draggableCircle);
                break;
            case maxRadius:
                circleManagerListener.onMaxRadius(result.draggableCircle);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        MarkerMoveResultWithCircle result = onMarkerMoved(marker);
        switch (result.markerMoveResult) {
            case moved:
                circleManagerListener.onMoveCircleEnd(result.draggableCircle);
                break;
            case none:
                break;
            case radiusChange:
                circleManagerListener.onResizeCircleEnd(result.draggableCircle);
                break;
            case minRadius:
                circleManagerListener.onMinRadius(result.draggableCircle);
                break;
            case maxRadius:
                circleManagerListener.onMaxRadius(result.draggableCircle);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMarkerDrag(Marker marker) {
        // While dragging, only the radius-limit results are reported. Plain move and resize
        // results are reported only at start and end.
        MarkerMoveResultWithCircle result = onMarkerMoved(marker);
        switch (result.markerMoveResult) {
            case minRadius:
                circleManagerListener.onMinRadius(result.draggableCircle);
                break;
            case maxRadius:
                circleManagerListener.onMaxRadius(result.draggableCircle);
                break;
            default:
                break;
        }
    }

    public void add(MapAreaWrapper draggableCircle) {
        areas.add(draggableCircle);
    }

    /**
     * Stops at the first circle that reports something other than none. If none claim the marker,
     * it returns none paired with a null circle.
     */
    private MarkerMoveResultWithCircle onMarkerMoved(Marker marker) {
        MapAreaWrapper.MarkerMoveResult markerMoveResult = MapAreaWrapper.MarkerMoveResult.none;
        MapAreaWrapper draggableCircle = null;
        for (MapAreaWrapper circle : areas) {
            markerMoveResult = circle.onMarkerMoved(marker);
            if (markerMoveResult != MapAreaWrapper.MarkerMoveResult.none) {
                draggableCircle = circle;
                break;
            }
        }
        return new MarkerMoveResultWithCircle(markerMoveResult, draggableCircle);
    }

    /**
     * Set by the first map click and never cleared here, so later clicks skip creation and at most
     * one circle comes from clicks.
     */
    MapAreaWrapper circle;

    @Override
    public void onMapClick(LatLng position) {

        MarkerOptions markerOptions = new MarkerOptions().position(position);

        // Starts as the raw value. The meters branch keeps it, and the other branch replaces it.
        double radius = initRadius.value;
        if (initRadius.unit == MapAreaMeasure.Unit.meters) {
            radius = initRadius.value;
        } else {
            // Radius is given in pixels: convert it to meters at the clicked position
            Point circleCenterPoint = map.getProjection()
                    .toScreenLocation(position);
            // Offsets the center horizontally by the pixel radius, truncated to an int (40.7 px
            // becomes 40). The meter distance from the center to that point becomes the radius, so
            // the same pixel size gives a different meter radius at each zoom level.
            Point circleRadiusPoint = new Point(circleCenterPoint.x
                    + (int) initRadius.value, circleCenterPoint.y);
            LatLng circleRadiusLatLng = map.getProjection().fromScreenLocation(
                    circleRadiusPoint);
            radius = MapAreasUtils.toRadiusMeters(position, circleRadiusLatLng);
        }
        if (circle == null) {
            circle = new MapAreaWrapper(map, position, radius, strokeWidth,
                    strokeColor, fillColor, minRadiusMeters, maxRadiusMeters,
                    moveDrawableId, radiusDrawableId, moveDrawableAnchorU, moveDrawableAnchorV, resizeDrawableAnchorU, resizeDrawableAnchorV);

            // Added to the shared list so that later marker drags are sent to this circle.
            areas.add(circle);

            // The listener is told of the new circle before the center marker is added to the map.
            circleManagerListener.onCreateCircle(circle);
            if (map != null && marker != null) {
                marker.remove();
            }
            marker = map.addMarker(markerOptions);
        }

    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        return;

    }

    private static int DEFAULT_STROKE_WIDTH = 1;
    private static int DEFAULT_STROKE_COLOR = Color.BLACK;
    private static int DEFAULT_FILL_COLOR = Color.BLUE;

    /**
     * Callbacks from drag and click handling. The start and end callbacks come only from the
     * matching drag phase, the min/max callbacks from any drag phase, and onCreateCircle from a
     * map click.
     */
    public interface CircleManagerListener {
        void onMoveCircleStart(MapAreaWrapper circle);

        void onMoveCircleEnd(MapAreaWrapper circle);

        void onResizeCircleStart(MapAreaWrapper circle);

        void onResizeCircleEnd(MapAreaWrapper circle);

        void onMinRadius(MapAreaWrapper circle);

        void onMaxRadius(MapAreaWrapper circle);

        void onCreateCircle(MapAreaWrapper circle);
    }

    /**
     * Pairs the drag result with the circle that produced it. The circle is null when the result
     * is none.
     */
    private class MarkerMoveResultWithCircle {
        MapAreaWrapper draggableCircle;
        MapAreaWrapper.MarkerMoveResult markerMoveResult;

        public MarkerMoveResultWithCircle(MapAreaWrapper.MarkerMoveResult _markerMoveResult,
                                          MapAreaWrapper _draggableCircle) {
            markerMoveResult = _markerMoveResult;
            draggableCircle = _draggableCircle;
        }
    }
}
