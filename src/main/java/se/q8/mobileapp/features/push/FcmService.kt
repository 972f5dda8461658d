package se.q8.mobileapp.features.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import logging.AppLog

class FcmService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Only the data payload is logged; nothing else handles it.
        AppLog.log("FCM Push received ${remoteMessage.data.entries}")
    }
}
