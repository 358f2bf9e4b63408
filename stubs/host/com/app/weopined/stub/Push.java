/*
 * A built RemoteMessage, or a new token, goes straight to a FirebaseService made for that one
 * call.
 */
package com.app.weopined.stub;

import com.app.weopined.firebase.FirebaseService;
import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.Robolectric;

/**
 * Firebase Cloud Messaging's part, for the tests (stubs/): the push service cannot be reached
 * here, so this hands the push message that the stand-in server makes for a notification
 * (Notifications.push), or a new registration token, to the app's FirebaseService, as Firebase
 * does on a phone.
 */
public final class Push {

    private Push() {
    }

    /** Delivers the push of the server's notification to a new FirebaseService. */
    public static FirebaseService deliver(StubServer server, State.Notification notification) {
        RemoteMessage message = new RemoteMessage.Builder("stand-in@fcm.googleapis.com")
                .setMessageId(String.valueOf(notification.id))
                .setData(Notifications.push(server.state, notification))
                .build();
        FirebaseService service = Robolectric.setupService(FirebaseService.class);
        service.onMessageReceived(message);
        return service;
    }

    /** Tells a new FirebaseService of a new token for this device. */
    public static FirebaseService newToken(String token) {
        FirebaseService service = Robolectric.setupService(FirebaseService.class);
        service.onNewToken(token);
        return service;
    }
}
