package com.raldalia.danceapp.PushNotification;

/**
 * Held by MyFirebaseMessagingService, which shows nothing itself; it has no members yet.
 */
public class NotificationUtils {
}
