/*
 * Registers the push token as a WorkManager job, and only when a current user is loaded. doWork
 * checks the user first. updateTokenWithResult then turns the use case's success and error
 * callbacks into a WorkManager result through a CompletableDeferred: success ends the job and
 * error asks for a retry. enqueue schedules the job as unique work under a fixed name.
 */
package se.q8.mobileapp.features.push.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLog
import app.push3.PushTokenUseCase
import app.account.repository.CurrentUserStore

class RegisterPushTokenRegistrationTaskWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val registerPushTokenUseCase: PushTokenUseCase,
    private val userRepository: CurrentUserStore,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        AppLog.log("Push token registration worker started")
        // With no user the job ends in success, not retry, so WorkManager will not run it again
        // until the next enqueue.
        return if (userRepository.loadCurrentUser() != null) {
            AppLog.log("Push token registration worker update started")
            updateTokenWithResult()
        } else {
            AppLog.log("Push token registration worker update skipped")
            Result.success()
        }
    }

    /**
     * Launches the push token use case and suspends until it reports a result.
     */
    suspend fun updateTokenWithResult(): Result {
        // Whichever callback runs first completes the deferred; any later complete call has no
        // effect.
        val deferredResult = CompletableDeferred<Result>()

        withContext(Dispatchers.IO) {
            registerPushTokenUseCase.launch(scope = this, input = Unit) {
                onSuccess = {
                    AppLog.log("Push token registration success")
                    deferredResult.complete(Result.success())
                }

                // Retry makes WorkManager reschedule the job under its backoff policy.
                onError = { exception ->
                    AppLog.logErrorAndReportToRemoteLog(
                        throwable = exception,
                        message = "Push token registration failure. Retrying"
                    )
                    deferredResult.complete(Result.retry())
                }
            }
        }

        return deferredResult.await()
    }

    companion object {
        /** Has the stored FCM token registered with the backend; a newer request replaces one still waiting. */
        fun enqueue(context: Context) {
            // REPLACE also cancels work already running under this name, so only the newest
            // request finishes.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "register_push_token",
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.Builder(RegisterPushTokenRegistrationTaskWorker::class.java).build(),
            )
        }
    }
}
