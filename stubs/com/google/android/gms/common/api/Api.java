// Stand-in for play-services-base's Api: the real one (with GoogleApiClient) needs the Google
// Play services app, which does not run here, and is not in play-services-basement. Only what
// the app uses.
package com.google.android.gms.common.api;

/**
 * Names an API that a GoogleApiClient is built with (e.g. LocationServices.API).
 */
public final class Api<O extends Api.ApiOptions> {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public interface ApiOptions {
        interface NotRequiredOptions extends ApiOptions {
        }

        final class NoOptions implements NotRequiredOptions {
            private NoOptions() {
            }
        }
    }
}
