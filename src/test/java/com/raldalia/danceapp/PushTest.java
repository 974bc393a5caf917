/*
 * Builds a RemoteMessage from a bundle whose "from" is a topic and hands it to the messaging
 * service set up by Robolectric. It checks that the first line logged under the service's tag
 * reads "From: " followed by that topic.
 */
package com.raldalia.danceapp;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.raldalia.danceapp.PushNotification.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void pushMessageIsLogged() {
        Bundle bundle = new Bundle();
        bundle.putString("from", "/topics/dance");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle));
        assertEquals("From: /topics/dance", ShadowLog.getLogsForTag("MyFirebaseMessagingService").get(0).msg);
    }
}
