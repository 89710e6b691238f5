// Stand-in for Google Play services location (play-services-location): the real one needs the
// Google Play services app, which does not run here, so it never locates or watches a geofence.
// Only what the app uses.
package com.google.android.gms.location;

/**
 * The Geofence that Geofence.Builder builds (and GeofencingEvent hands out for a fence id it does
 * not know, with only that id).
 */
final class GeofenceRecord implements Geofence {
    private final String requestId;
    final int transitionTypes;
    final double latitude;
    final double longitude;
    final float radius;
    final long expirationDuration;
    final int notificationResponsiveness;
    final int loiteringDelay;

    GeofenceRecord(String requestId, int transitionTypes, double latitude, double longitude,
                   float radius, long expirationDuration, int notificationResponsiveness,
                   int loiteringDelay) {
        this.requestId = requestId;
        this.transitionTypes = transitionTypes;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.expirationDuration = expirationDuration;
        this.notificationResponsiveness = notificationResponsiveness;
        this.loiteringDelay = loiteringDelay;
    }

    GeofenceRecord(String requestId) {
        this(requestId, 0, 0, 0, 0, NEVER_EXPIRE, 0, -1);
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    @Override
    public String toString() {
        return "Geofence[" + requestId + " transitions:" + transitionTypes + " " + latitude + ", "
                + longitude + " " + radius + "m]";
    }
}
