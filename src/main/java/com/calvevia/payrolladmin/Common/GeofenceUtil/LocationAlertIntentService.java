/*
 * IntentService that turns each geofencing intent into a user notification on its worker thread.
 * onHandleIntent drops intents that carry no event, carry an error, or name an unknown transition,
 * logging the last two. Otherwise it builds text from the transition and the triggering geofence
 * ids and passes it to sendNotification. That method creates the channel where the platform needs
 * one and posts the alert under a time-based id.
 */
package com.calvevia.payrolladmin.Common.GeofenceUtil;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.Splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Started by the geofencing PendingIntent of GeofenceActivity. Posts a notification naming the
 * transition and the geofence(s) it concerns; tapping it opens SplashActivity.
 */
public class LocationAlertIntentService extends IntentService {
    private static final String TAG = "LocationAlertService";
    /**
     * One channel for every alert; from API 26 a notification is not shown unless its channel
     * exists, which is why sendNotification creates it first.
     */
    private static final String CHANNEL_ID = "GeofenceAlerts";

    public LocationAlertIntentService() {
        super("LocationAlertIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        // A null event means nothing can be read from the intent, so nothing is posted.
        if (geofencingEvent == null) {
            return;
        }
        if (geofencingEvent.hasError()) {
            Log.e(TAG, "Geofencing error " + geofencingEvent.getErrorCode());
            return;
        }

        String transition;
        switch (geofencingEvent.getGeofenceTransition()) {
            case Geofence.GEOFENCE_TRANSITION_ENTER:
                transition = "Entered";
                break;
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                transition = "Exited";
                break;
            case Geofence.GEOFENCE_TRANSITION_DWELL:
                transition = "Dwelling in";
                break;
            default:
                Log.e(TAG, "Unknown geofence transition " + geofencingEvent.getGeofenceTransition());
                return;
        }

        // e.g. "Entered geofence Office" or "Exited geofence Office, Gate 2"
        List<String> ids = new ArrayList<>();
        // With no triggering list the ids stay empty, and the text ends right after "geofence ".
        if (geofencingEvent.getTriggeringGeofences() != null) {
            for (Geofence geofence : geofencingEvent.getTriggeringGeofences()) {
                ids.add(geofence.getRequestId());
            }
        }
        String text = transition + " geofence " + TextUtils.join(", ", ids);
        sendNotification(text);
    }

    private void sendNotification(String text) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists with this id leaves its importance as it was,
            // so calling this on every alert is fine.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Geofence alerts",
                    NotificationManager.IMPORTANCE_HIGH));
        }

        // The current time in milliseconds, cut to an int, is both the notification id and the
        // PendingIntent request code, so alerts in different milliseconds get separate
        // notifications instead of replacing one another.
        final int Not_ID = (int) System.currentTimeMillis();

        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        // An existing SplashActivity on top is reused; if it sits lower in the task, the
        // activities above it are cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(),
                Not_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentTitle("Geofence Alert")
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_ALL);

        manager.notify(Not_ID, builder.build());
    }
}
