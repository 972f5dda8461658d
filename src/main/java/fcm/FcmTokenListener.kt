package fcm

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import timber.log.Timber

/** Hands a freshly fetched FCM token to the holder, which keeps it and registers it. */
class FcmTokenListener(
    private val holder: FcmTokenHolder,
) : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            holder.onNewToken(task.result)
        } else {
            Timber.e(task.exception, "Fetching FCM token failed")
        }
    }
}
