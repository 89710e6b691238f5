/*
 * Starts MyFirebaseMessagingService when this receiver gets a broadcast; setClass makes the intent
 * explicit, so the class decides the target and the action string does not.
 */
package com.calvevia.payrolladmin.Notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OnBootBroadcastReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {

        Intent intentNew = new Intent("com.calvevia.schoolparent.Notification.MyFirebaseMessagingService");
        intentNew.setClass(context, MyFirebaseMessagingService.class);
        context.startService(intentNew);
    }
}
