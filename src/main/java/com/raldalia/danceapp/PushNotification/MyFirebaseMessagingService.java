/*
 * Firebase calls onMessageReceived for each incoming push message, and the handler only logs the
 * sender at error level.
 */
package com.raldalia.danceapp.PushNotification;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    private NotificationUtils notificationUtils;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Only the sender is logged; no data or notification payload is read from the message.
        Log.e(TAG, "From: " + remoteMessage.getFrom());

    }

}
