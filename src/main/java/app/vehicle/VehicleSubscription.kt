/*
 * A concrete subscription whose defaults mean no snapshot handler, so values deserialize directly,
 * and FirebaseManagerImpl as the reference source. dispose detaches the listener from the query it
 * was registered on.
 */
package app.vehicle

import app.vehicle.AbstractVehicleObservable.Update
import com.google.firebase.database.DataSnapshot

class VehicleSubscription<T : Any>(
    rootDatabaseUrl: String?,
    serviceRef: String?,
    tClass: Class<T>,
    update: (Update<T>) -> Unit,
    snapshotHandler: ((DataSnapshot, (T) -> Unit) -> Unit)? = null,
    firebaseManager: FirebaseManager = FirebaseManagerImpl
) : AbstractVehicleObservable<T>(
    rootDatabaseUrl,
    serviceRef,
    tClass,
    update,
    snapshotHandler,
    firebaseManager
) {
    fun dispose() {
        // The method does nothing if either the listener or the query was never set.
        val observer = this.subscription ?: return
        val listenerRegistration = this.observerOwner ?: return
        listenerRegistration.removeEventListener(observer)
    }
}
