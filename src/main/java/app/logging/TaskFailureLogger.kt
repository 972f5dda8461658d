package app.logging

import com.google.android.gms.tasks.OnFailureListener
import timber.log.Timber

/**
 * Logs the failure of a Play services task.
 */
class TaskFailureLogger : OnFailureListener {
    override fun onFailure(e: Exception) {
        Timber.e(e, "Task failed")
    }
}
