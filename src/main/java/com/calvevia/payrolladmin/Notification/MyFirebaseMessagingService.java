/*
 * Turns each incoming FCM message that carries a notification payload into a system notification;
 * tapping it opens SplashActivity with the message title passed under "KeyValue".
 */
package com.calvevia.payrolladmin.Notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.Splash.SplashActivity;

import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "FCM Service";

    String strDashboardName;
    Intent intent;


    /**
     * The channel is created and the builder is posted under this same ID, so the two must match
     * or the notification has no channel on Android 8 and later.
     */
    private String CHANNEL_ID="MyApp";
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        NotificationManager manager=(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // From Android 8 a notification is only shown on a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications",
                    NotificationManager.IMPORTANCE_HIGH));
        }


        // The current time in milliseconds is narrowed to int by keeping its low 32 bits, which
        // can give a negative value. Messages arriving in different milliseconds get different
        // IDs, so they do not replace each other.
        final int Not_ID=(int)System.currentTimeMillis();

        Intent intent=new Intent(getApplicationContext(), SplashActivity.class);
        Bundle bundle=new Bundle();
        // Requires a message with a notification payload. A data-only message has none, and is
        // not shown.
        if (remoteMessage.getNotification() == null) {
            return;
        }
        bundle.putString("KeyValue",remoteMessage.getNotification().getTitle());
        intent.putExtras(bundle);
        // CLEAR_TOP with SINGLE_TOP reuses a SplashActivity already on top of the task instead of
        // stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Random number=new Random();


        // A random request code makes a separate PendingIntent for each notification. With a
        // shared code, FLAG_UPDATE_CURRENT would overwrite the "KeyValue" extra of earlier
        // notifications with the latest title.
        PendingIntent pendingIntent=PendingIntent.getActivity(getApplicationContext(),
                number.nextInt(),intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The priority and defaults take effect below Android 8; from Android 8 the channel's
        // IMPORTANCE_HIGH decides how the notification is shown.
        NotificationCompat.Builder builder=new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_MAX).setContentText(remoteMessage.getNotification().getBody())
                .setWhen(System.currentTimeMillis()).setContentTitle(remoteMessage.getNotification().getTitle())
                .setContentIntent(pendingIntent).setDefaults(android.app.Notification.DEFAULT_ALL);


        Notification notification=builder.build();
        manager.notify(Not_ID,notification);



    }
}
