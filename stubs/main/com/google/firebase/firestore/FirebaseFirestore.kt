// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore is not served): a small
// in-memory document store with the members the app calls. Documents live in this process only;
// snapshot listeners get the current document at once and every later write, on the main thread.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Timestamp

/**
 * Documents are keyed by their full path and made on first use, so equal paths share data and
 * listeners; each delivery goes through the main looper and skips listeners removed in the
 * meantime.
 */
class FirebaseFirestore private constructor() {

    private val documents = mutableMapOf<String, DocumentReference>()

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    internal fun document(path: String): DocumentReference =
        synchronized(documents) { documents.getOrPut(path) { DocumentReference(path) } }

    companion object {
        private val defaultInstance by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = defaultInstance
    }
}

class CollectionReference internal constructor(
    private val firestore: FirebaseFirestore,
    private val path: String,
) {
    fun document(documentPath: String): DocumentReference = firestore.document("$path/$documentPath")
}

class DocumentReference internal constructor(private val path: String) {

    private val listeners = mutableListOf<EventListener<DocumentSnapshot>>()
    private var data: Map<String, Any?>? = null

    /** Replaces the document's fields and tells every listener. */
    fun set(data: Map<String, Any?>): Task<Void?> {
        val snapshot = synchronized(this) {
            this.data = data.toMap()
            DocumentSnapshot(this.data)
        }
        synchronized(this) { listeners.toList() }.forEach { deliver(it, snapshot) }
        // This task is already complete, whereas the SDK's set task completes only once the server
        // commits the write.
        return Tasks.forResult(null)
    }

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration {
        val snapshot = synchronized(this) {
            listeners += listener
            DocumentSnapshot(data)
        }
        deliver(listener, snapshot)
        return ListenerRegistration { synchronized(this) { listeners -= listener } }
    }

    private fun deliver(listener: EventListener<DocumentSnapshot>, snapshot: DocumentSnapshot) {
        mainThread.post {
            if (synchronized(this) { listener in listeners }) listener.onEvent(snapshot, null)
        }
    }

    private companion object {
        val mainThread = Handler(Looper.getMainLooper())
    }
}

class DocumentSnapshot internal constructor(private val data: Map<String, Any?>?) {

    fun getBoolean(field: String): Boolean? = data?.get(field) as? Boolean

    fun getTimestamp(field: String): Timestamp? = data?.get(field) as? Timestamp
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

class FirebaseFirestoreException(message: String) : Exception(message)
