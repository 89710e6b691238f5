// Stand-in for Google Cast (play-services-cast / cast-framework): not served here, and the real
// one needs the Google Play services app. Only the two members that the app's
// com/google/android/gms/cast/zzaa.java calls: zzdn (logs a status message) and access$3600
// (clears the display the service was presenting on).
package com.google.android.gms.cast;

import android.app.Service;
import android.util.Log;
import android.view.Display;

public abstract class CastRemoteDisplayLocalService extends Service {
    private static final String TAG = "CastRDLocalService";

    private Display display;

    void zzdn(String message) {
        Log.d(TAG, message);
    }

    static void access$3600(CastRemoteDisplayLocalService service, Display display) {
        service.display = display;
    }
}
