/*
 * Checks the push path without the server: an intent carrying a messaging event is fed straight to
 * MyFirebaseMessagingService, and the notification it posts is read back from the shadow
 * NotificationManager, together with the intent a tap would open. A second test sends a boot
 * broadcast and checks that it starts the same service. The class does not extend
 * ServerTestSupport, so no sign-in or server state is involved.
 */
package com.calvevia.payrolladmin;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.calvevia.payrolladmin.Notification.MyFirebaseMessagingService;
import com.calvevia.payrolladmin.Splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A pushed message becomes a notification that opens the app; boot starts the service. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Test
    public void messagePostsANotificationThatOpensSplashWithItsTitle() {
        // The extras use the gcm.notification key names under which a notification message carries
        // its title and body.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.notification.title", "Payslips published")
                .putExtra("gcm.notification.body", "March 2024 payslips are ready");
        // startCommand hands the intent to the service as a real start would; get(0) below
        // requires that at least one notification was posted.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);

        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Payslips published", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("March 2024 payslips are ready", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // from Android 8 a notification without an existing channel is dropped
        assertNotNull(manager.getNotificationChannel(shown.getChannelId()));
        // The saved intent behind the pending intent shows where a tap leads, and that the title
        // is passed on under KeyValue.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("Payslips published", opens.getStringExtra("KeyValue"));
    }

    @Test
    public void bootStartsTheMessagingService() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Broadcasts are delivered through the main looper, so it is idled before the started
        // service is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyFirebaseMessagingService.class.getName(), started.getComponent().getClassName());
    }
}
