package app.vehicle

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query

/** Hands out the database locations that the vehicle listeners attach to. */
interface FirebaseManager {
    fun getReference(rootDatabaseUrl: String?, path: String?): Query
}

/** The location [path] (the root when null) of the database at [rootDatabaseUrl] (the app's own when null). */
object FirebaseManagerImpl : FirebaseManager {
    override fun getReference(rootDatabaseUrl: String?, path: String?): Query {
        val database = if (rootDatabaseUrl != null) FirebaseDatabase.getInstance(rootDatabaseUrl) else FirebaseDatabase.getInstance()
        return if (path != null) database.getReference(path) else database.getReference()
    }
}
