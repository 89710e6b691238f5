// Stand-in for play-services-base's PendingResult: the real one is not in play-services-basement
// and its results come from the Google Play services app, which does not run here. Only what the
// app uses.
package com.google.android.gms.common.api;

import android.support.annotation.NonNull;

public abstract class PendingResult<R extends Result> {
    /** The callback runs on the main thread once the result is there. */
    public abstract void setResultCallback(@NonNull ResultCallback<? super R> callback);
}
