package se.q8.mobileapp.features.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.push.PushTokenStore
import logging.AppLog
import org.koin.android.ext.android.get
import se.q8.mobileapp.features.push.worker.RegisterPushTokenRegistrationTaskWorker

class FcmService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Only the data payload is logged; nothing else handles it.
        AppLog.log("FCM Push received ${remoteMessage.data.entries}")
    }

    /** FCM hands the app a new token: it is kept, and the worker registers it with the backend. */
    override fun onNewToken(token: String) {
        AppLog.log("FCM token received")
        get<PushTokenStore>().save(token)
        RegisterPushTokenRegistrationTaskWorker.enqueue(this)
    }
}
