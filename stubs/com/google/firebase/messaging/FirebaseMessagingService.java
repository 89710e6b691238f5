// Stand-in for Firebase Cloud Messaging (firebase-messaging): not served here, and the real one
// needs Google Play services to receive messages. Only what the app uses.
// A plain Service: an intent with action com.google.firebase.MESSAGING_EVENT (as FCM sends it to
// the app's service) becomes a RemoteMessage of its extras for onMessageReceived; other intents
// (e.g. a plain start) only start the service.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
        }
        stopSelfResult(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
