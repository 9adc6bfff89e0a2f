package com.notifications.firebase.services

import android.util.Log
import app.callbacks2.PreferenceStore
import app.notify.NotificationHelper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.atomic.AtomicInteger

/**
 * Receives the app's push messages: an update message ("update_msg") is saved for the update
 * prompt, any other is an app promotion that NotificationHelper posts.
 */
class MessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        Log.d("MessagingService", "onMessageReceived: $data")
        if (data.containsKey("update_msg")) {
            NotificationHelper.saveUpdateSettings(PreferenceStore, data)
        } else {
            NotificationHelper.showAppPromotion(this, data)
        }
    }

    override fun onNewToken(token: String) {
        Log.d("MessagingService", "onNewToken: $token")
    }

    companion object {
        /** Each message takes the next notification id. */
        @JvmStatic
        val notificationIdCounter = AtomicInteger(0)
    }
}
