package app.migration

import logging.AppLog
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuth.AuthStateListener
import kotlin.jvm.internal.Ref

/** Logs the first auth state, which loads the Firebase user, then removes itself. */
class FirebaseAuthStateListener(
    private val listenerRef: Ref.ObjectRef<AuthStateListener?>
) : AuthStateListener {
    override fun onAuthStateChanged(auth: FirebaseAuth) {
        AppLog.i("FirebaseAuthenticationImpl init - Firebase user loaded: %s", auth.currentUser != null)
        listenerRef.element?.let { auth.removeAuthStateListener(it) }
        listenerRef.element = null
    }
}
