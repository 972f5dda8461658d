// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), a sign-in service that
// is not served here. It holds only the members the app calls. The SDK restores on start the
// user that an older app version signed in; here that is [FirebaseAuth.currentUser], null unless a
// test sets it (a legacy account). Listeners hear the state at once, and sign-out clears the user.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException

class FirebaseAuth private constructor() {

    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    private val listeners = mutableListOf<AuthStateListener>()

    @Volatile
    var currentUser: FirebaseUser? = null

    fun useAppLanguage() = Unit

    /** As the real SDK does, the listener hears the current state right after it is added. */
    fun addAuthStateListener(listener: AuthStateListener) {
        synchronized(listeners) { listeners += listener }
        listener.onAuthStateChanged(this)
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        synchronized(listeners) { listeners -= listener }
    }

    fun signOut() {
        currentUser = null
        synchronized(listeners) { listeners.toList() }.forEach { it.onAuthStateChanged(this) }
    }

    companion object {
        private val shared by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = shared
    }
}

abstract class FirebaseUser {
    abstract val uid: String
    abstract fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult>
    abstract fun updateEmail(email: String): Task<Void>
    abstract fun delete(): Task<Void>
}

class GetTokenResult(val token: String?, val claims: Map<String, Any>)

open class FirebaseAuthException(val errorCode: String, message: String) : FirebaseException(message)

class FirebaseAuthRecentLoginRequiredException(errorCode: String, message: String) :
    FirebaseAuthException(errorCode, message)
