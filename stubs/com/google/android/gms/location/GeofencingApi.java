// Stand-in for Google Play services location (play-services-location): the real one needs the
// Google Play services app, which does not run here, so it never locates or watches a geofence.
// Only what the app uses.
package com.google.android.gms.location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public interface GeofencingApi {
    PendingResult<Status> addGeofences(GoogleApiClient client, GeofencingRequest geofencingRequest,
                                       PendingIntent pendingIntent);
}
