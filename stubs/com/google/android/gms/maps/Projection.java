// Stand-in for Google Maps (play-services-maps): the real one needs the Google Play services app,
// which does not run here. Only what the app uses.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Converts between map points and screen pixels in the Web Mercator projection, for the camera
 * and map view size at the moment GoogleMap.getProjection was called: the world is 256 dp wide
 * at zoom 0 and the camera target sits at the centre of the view.
 */
public final class Projection {
    private final double worldSize;
    private final double targetX;
    private final double targetY;
    private final int viewWidth;
    private final int viewHeight;

    Projection(CameraPosition camera, float density, int viewWidth, int viewHeight) {
        this.worldSize = 256.0 * density * Math.pow(2.0, camera.zoom);
        this.targetX = worldX(camera.target);
        this.targetY = worldY(camera.target);
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    public Point toScreenLocation(LatLng location) {
        double x = worldX(location) - targetX + viewWidth / 2.0;
        double y = worldY(location) - targetY + viewHeight / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = (point.x - viewWidth / 2.0 + targetX) / worldSize;
        double y = (point.y - viewHeight / 2.0 + targetY) / worldSize;
        double longitude = x * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2.0 * Math.PI * y)));
        return new LatLng(latitude, longitude);
    }

    private double worldX(LatLng latLng) {
        return (latLng.longitude + 180.0) / 360.0 * worldSize;
    }

    private double worldY(LatLng latLng) {
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }
}
