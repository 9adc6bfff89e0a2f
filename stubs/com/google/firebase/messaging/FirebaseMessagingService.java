/* Stand-in for Firebase Cloud Messaging, which this build can't reach: see README. No message
   arrives from a server; a message handed to onMessageReceived is delivered as FCM would. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
