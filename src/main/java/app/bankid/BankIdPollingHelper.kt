/*
 * Runs a suspending poll repeatedly on the given scope, waiting one interval before each call.
 * Each result goes to onNext until canContinuePolling returns false or a poll throws; then
 * onCompleted is called. pause cancels the running job and remembers whether it was running, so
 * resume can launch a fresh one. The active flag stops callbacks from a job that finishes a poll
 * after pause.
 */
package app.bankid

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

import kotlin.time.Duration
import timber.log.Timber

internal class BankIdPollingHelper<USER>(
    private val tag: String,
    private val pollingBlock: suspend () -> USER,
    private val onPollingChanged: (Boolean) -> Unit,
    private val onNext: (USER) -> Unit,
    private val onError: (Throwable) -> Unit,
    private val onCompleted: () -> Unit,
    private val canContinuePolling: (USER) -> Boolean,
    private val scope: CoroutineScope,
    private val interval: Duration,
) {
    private var pollingJob: Job? = null
    internal val job: Job? get() = pollingJob

    internal var wasPolling = false
    /**
     * Gates onNext, onError and onCompleted; pause clears it, and every startJob sets it again.
     */
    private var active = true

    internal fun pause() {
        active = false

        // Read before cancel, because cancelling makes isActive false.
        wasPolling = pollingJob?.isActive ?: false
        pollingJob?.cancel()
        pollingJob = null

        Timber.i("BankIdPollingHelper<%s>.onPause(): wasPolling=%s", tag, wasPolling)
    }

    internal fun resume() {
        Timber.i("BankIdPollingHelper<%s>.onResume(): wasPolling=%s", tag, wasPolling)

        if (wasPolling) {
            // Cleared so that a second resume without a pause does not launch another job.
            wasPolling = false
            startJob()
        }
    }

    internal fun startPolling(cancelOnCompleted: Boolean) {
        // A still-running job is cancelled first; startJob then overwrites pollingJob, so only the
        // new job stays referenced.
        if (pollingJob?.isActive == true) {
            Timber.w(
                "BankIdPollingHelper<%s>.startPolling(): job still active - cancelling it before starting again!",
                tag
            )
            pollingJob?.cancel()
        }

        // The flag only goes to the listener; nothing else in the helper reads it.
        onPollingChanged.invoke(cancelOnCompleted)

        startJob()
    }

    // Waits one interval before every poll; stops once canContinuePolling says so or a poll fails.
    private fun startJob() {
        active = true
        pollingJob = scope.launch {
            var continuePolling = true
            // The first poll also waits a full interval, so with a two-second interval the first
            // result comes no sooner than two seconds after start.
            delay(interval)

            while (true) {
                // runCatching also catches the CancellationException from a cancel. ensureActive
                // rethrows it, so a cancelled job ends the loop quietly.
                runCatching {
                    val user = pollingBlock.invoke()

                    Timber.d(
                        "BankIdPollingHelper<%s> - Collected user from Bank ID. Can call onNext: %s",
                        tag,
                        active
                    )

                    if (active) onNext.invoke(user)
                    canContinuePolling(user)
                }.getOrElse { error ->
                    ensureActive()
                    if (active) {
                        onError.invoke(error)
                    } else {
                        Timber.w(
                            error,
                            "BankIdPollingHelper<%s> Failed to collect user from Bank ID. Cannot call onError!",
                            tag,
                        )
                    }

                    // A failed poll always ends the loop; while active, onError is followed by
                    // onCompleted.
                    false
                }.let { result ->
                    continuePolling = result
                }

                if (continuePolling) {
                    delay(interval)
                } else {
                    if (active) onCompleted.invoke()
                    break
                }
            }
        }
    }
}
