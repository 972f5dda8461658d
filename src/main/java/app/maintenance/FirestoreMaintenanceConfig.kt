/*
 * Listens to one Firestore document holding maintenance settings while a lifecycle owner is
 * started, and hands each parsed snapshot to MaintenanceModeUpdateUseCase. onStart registers a
 * snapshot listener on maintenanceConfigDocRef and launches a 30-second safeguard job that only
 * logs whether any event has arrived. onStop removes the listener and cancels that job.
 * receivedConfig is shared between the listener and the safeguard, and once set it stays true,
 * including across later starts.
 */
package app.maintenance

import timber.log.Timber
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

/**
 * Firearestore remote app config with maintenance settings
 */
class FirestoreMaintenanceConfig(
    private val updateUseCase: MaintenanceModeUpdateUseCase,
) : DefaultLifecycleObserver {

    /**
     * Must be assigned before onStart runs, or reading this lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var maintenanceConfigDocRef: DocumentReference
    private var configListener: ListenerRegistration? = null
    private var safeguardJob: Job? = null
    /**
     * Set on every event, error events included, so the safeguard log reports contact with
     * Firestore rather than a successfully parsed config.
     */
    private var receivedConfig = false

    override fun onStart(owner: LifecycleOwner) {
        Timber.d("Firestore maintenance config listener add")
        configListener = maintenanceConfigDocRef.addSnapshotListener(ConfigSnapshotListener(owner.lifecycleScope))
        // Runs in the owner's lifecycleScope, so it also ends when the owner is destroyed; onStop
        // cancels it earlier.
        safeguardJob = owner.lifecycleScope.launch {
            delay(30.seconds)
            Timber.i("FirebaseFirestoreMaintenanceConfig safeguard - received config at least once: %s", receivedConfig)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        Timber.d("Firestore maintenance config listener remove")
        // The registration is not cleared after remove; the next onStart replaces it.
        configListener?.remove()
        safeguardJob?.cancel(null)
    }

    private inner class ConfigSnapshotListener(
        private val scope: CoroutineScope,
    ) : EventListener<DocumentSnapshot> {
        override fun onEvent(snapshot: DocumentSnapshot?, exception: FirebaseFirestoreException?) {
            receivedConfig = true
            if (exception == null) {
                try {
                    // A null snapshot or a missing 'enabled' field throws here and is only logged
                    // by the catch below. start and end may each be absent and then become null.
                    val data = checkNotNull(snapshot)
                    val config = MaintenanceConfig(
                        enabled = data.getBoolean("enabled") ?: error("no 'enabled' field"),
                        startDate = data.getTimestamp("start")?.toInstant(),
                        endDate = data.getTimestamp("end")?.toInstant(),
                    )
                    // The update runs in the owner's lifecycleScope and its outcome is only logged
                    // here. If the use case throws, it has already reported maintenance off before
                    // rethrowing.
                    updateUseCase.launchIn(
                        scope = scope,
                        input = config,
                        configurer = {
                            onSuccess = {
                                Timber.d("Firestore config update success: %s", config)
                            }
                            onError = { e ->
                                Timber.e(e, "Firestore config update failure: %s", config)
                            }
                        }
                    )
                } catch (e: Exception) {
                    Timber.e(e, "Firestore maintenance config listener error")
                }
            } else {
                Timber.e(exception, "Firestore maintenance config listener error")
            }
        }
    }
}
