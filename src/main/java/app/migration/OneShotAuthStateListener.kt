/*
 * Auth state listener that resumes one waiting coroutine on its first callback and then
 * unregisters itself.
 */
package app.migration

import logging.AppLog
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuth.AuthStateListener
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class OneShotAuthStateListener(
    private val continuation: CancellableContinuation<Unit>,
    private val listenerRef: Ref.ObjectRef<AuthStateListener?>
) : AuthStateListener {
    override fun onAuthStateChanged(auth: FirebaseAuth) {
        AppLog.d("AuthStateListener callback called!")
        continuation.resume(Unit)
        listenerRef.element?.let {
            auth.removeAuthStateListener(it)
        }
        // Clearing the holder tells the cancellation handler in refreshSession there is nothing
        // left to remove.
        listenerRef.element = null
    }
}
