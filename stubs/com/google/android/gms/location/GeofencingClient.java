// Stand-in for Google Play services location (play-services-location): the real one needs the
// Google Play services app, which does not run here, so it never locates or watches a geofence.
// Only what the app uses.
// Fences are kept (by request id, for the whole app, as Play services keeps them) with the last
// PendingIntent given; the Tasks are real ones (play-services-tasks), completed with success.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeofencingClient {
    private static final Map<String, Geofence> fences = new LinkedHashMap<String, Geofence>();
    private static PendingIntent pendingIntent;

    GeofencingClient(Context context) {
    }

    public Task<Void> addGeofences(GeofencingRequest geofencingRequest, PendingIntent pendingIntent) {
        register(geofencingRequest, pendingIntent);
        return Tasks.forResult(null);
    }

    public Task<Void> removeGeofences(List<String> geofenceRequestIds) {
        synchronized (fences) {
            for (String id : geofenceRequestIds) {
                fences.remove(id);
            }
        }
        return Tasks.forResult(null);
    }

    // Read accessors of this stand-in (not in the real API), for tests.

    /** The fences now registered, in the order they were first added. */
    public List<Geofence> getGeofences() {
        synchronized (fences) {
            return new ArrayList<Geofence>(fences.values());
        }
    }

    /** The PendingIntent given with the last fences added, or null. */
    public PendingIntent getPendingIntent() {
        synchronized (fences) {
            return pendingIntent;
        }
    }

    /** A fence with the same request id replaces the earlier one. */
    static void register(GeofencingRequest request, PendingIntent intent) {
        synchronized (fences) {
            for (Geofence geofence : request.getGeofences()) {
                fences.put(geofence.getRequestId(), geofence);
            }
            pendingIntent = intent;
        }
    }

    static Geofence find(String requestId) {
        synchronized (fences) {
            return fences.get(requestId);
        }
    }
}
