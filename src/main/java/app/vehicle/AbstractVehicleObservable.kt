/*
 * Attaches a Firebase value listener to the query for the given root and ref as soon as the object
 * is built. Each snapshot becomes an Update that carries the snapshot key and a typed value. When
 * a snapshot handler is supplied, that handler decides how and when the value is produced.
 * Otherwise the snapshot is read straight into the class. The listener and its query are both kept
 * so the listener can be detached later.
 */
package app.vehicle

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener

abstract class AbstractVehicleObservable<T : Any>(
    root: String?,
    ref: String?,
    tClass: Class<T>,
    update: (Update<T>) -> Unit,
    val snapshotHandler: ((DataSnapshot, (T) -> Unit) -> Unit)?,
    firebaseManager: FirebaseManager
) {

    val updateCallback: (Update<T>) -> Unit = update
    var subscription: TypedSubscription<T>? = null
    var observerOwner: Query? = null

    init {
        val query = firebaseManager.getReference(root, ref)
        subscription = TypedSubscription(tClass).also { query.addValueEventListener(it) }
        observerOwner = query
    }

    inner class TypedSubscription<S : T>(
        private val sClass: Class<S>
    ) : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val handler = snapshotHandler
            if (handler != null) {
                // The handler may complete later. The key is taken from the snapshot captured
                // here, so the update keeps the correct key.
                handler(dataSnapshot) { data -> updateCallback(Update(dataSnapshot.key, data)) }
            } else {
                updateCallback(Update(dataSnapshot.key, dataSnapshot.getValue(sClass)))
            }
        }

        override fun onCancelled(error: DatabaseError) {
        }
    }

    /**
     * The value is null when the snapshot holds no data or when deserialization yields nothing.
     */
    data class Update<T>(val key: String?, val value: T?)
}
