package app.maintenance

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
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
     * Must be assigned before a0 runs, or reading this lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var maintenanceConfigDocRef: DocumentReference
    private var configListener: ListenerRegistration? = null
    private var safeguardJob: Job? = null
    /**
     * Set on every callback, errors included, so the 30-second check only shows that Firestore
     * answered at least once, not that a valid config arrived.
     */
    private var receivedConfig = false

    override fun a0(owner: LifecycleOwner) {
        nh.a_2.a.a("Firestore maintenance config listener add")
        configListener = maintenanceConfigDocRef.addSnapshotListener(ConfigSnapshotListener())
        // Runs in the owner's lifecycleScope, so it also ends when the owner is destroyed; p
        // cancels it earlier.
        safeguardJob = owner.lifecycleScope.launch {
            delay(30.seconds)
            nh.a_2.a.h("FirebaseFirestoreMaintenanceConfig safeguard - received config at least once: %s", receivedConfig)
        }
    }

    override fun p(owner: LifecycleOwner) {
        nh.a_2.a.a("Firestore maintenance config listener remove")
        // The registration is not cleared after remove; the next a0 replaces it.
        configListener?.remove()
        safeguardJob?.cancel(null)
    }

    private inner class ConfigSnapshotListener : EventListener<DocumentSnapshot> {
        override fun onEvent(snapshot: DocumentSnapshot?, exception: FirebaseFirestoreException?) {
            receivedConfig = true
            if (exception == null) {
                try {
                    // A null snapshot without an exception throws here and is caught below, so no
                    // update happens.
                    val data = checkNotNull(snapshot)
                    val config = MaintenanceConfig(
                        enabled = data.getBoolean("enabled") ?: error("no 'enabled' field"),
                        startDate = data.getTimestamp("start")?.toInstant(),
                        endDate = data.getTimestamp("end")?.toInstant(),
                    )
                    updateUseCase.executeAsync(
                        data = config,
                        configBuilder = {
                            onSuccess = {
                                nh.a_2.a.a("Firestore config update success: %s", config)
                            }
                            onError = { e ->
                                nh.a_2.a.b(e, "Firestore config update failure: %s", config)
                            }
                        }
                    )
                } catch (e: Exception) {
                    nh.a_2.a.e(e, "Firestore maintenance config listener error")
                }
            } else {
                nh.a_2.a.e(exception, "Firestore maintenance config listener error")
            }
        }
    }
}
