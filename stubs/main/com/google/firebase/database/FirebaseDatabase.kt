// Stands in for Firebase Realtime Database (com.google.firebase:firebase-database, not served here):
// only the members the car-sharing code calls. There is no server behind it, so a reference keeps
// its listeners and no data ever arrives; the nav graph keeps that feature off.
package com.google.firebase.database

class FirebaseDatabase private constructor(val url: String?) {

    fun getReference(path: String): DatabaseReference = DatabaseReference(path)

    /** The root of the database. */
    fun getReference(): DatabaseReference = DatabaseReference("")

    companion object {
        @JvmStatic
        fun getInstance(url: String): FirebaseDatabase = FirebaseDatabase(url)

        @JvmStatic
        fun getInstance(): FirebaseDatabase = FirebaseDatabase(null)
    }
}

/** A query over a location of the database: holds the value listeners added to it. */
open class Query {
    private val listeners = mutableListOf<ValueEventListener>()

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        listeners += listener
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) {
        listeners -= listener
    }
}

class DatabaseReference internal constructor(val path: String) : Query()

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}

/** The data at a location: its [key] (null at the root) and its [value] as JSON-like objects. */
class DataSnapshot(val key: String?, val value: Any?) {
    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(valueType: Class<T>): T? = value?.takeIf { valueType.isInstance(it) } as T?
}

class DatabaseError(val code: Int, val message: String)
