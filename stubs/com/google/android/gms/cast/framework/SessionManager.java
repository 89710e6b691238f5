// Stand-in for Google Cast (play-services-cast / cast-framework): not served here, and the real
// one needs the Google Play services app. Only the type, for GeofenceActivity's field.
package com.google.android.gms.cast.framework;

public class SessionManager {
    SessionManager() {
    }
}
