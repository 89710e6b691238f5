// Stand-in for Firebase Cloud Messaging (firebase-messaging): not served here, and the real one
// needs Google Play services to receive messages. Only what the app uses.
package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * A received message, read from the extras FCM delivers: a notification message carries its
 * title and body under "gcm.notification.title" and "gcm.notification.body".
 */
public final class RemoteMessage {
    private final Bundle bundle;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** null for a data-only message (no notification title or body). */
    public Notification getNotification() {
        if (notification == null && (bundle.containsKey(Notification.KEY_TITLE)
                || bundle.containsKey(Notification.KEY_BODY))) {
            notification = new Notification(bundle);
        }
        return notification;
    }

    public static class Notification {
        static final String KEY_TITLE = "gcm.notification.title";
        static final String KEY_BODY = "gcm.notification.body";

        private final String title;
        private final String body;

        private Notification(Bundle bundle) {
            title = bundle.getString(KEY_TITLE);
            body = bundle.getString(KEY_BODY);
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
