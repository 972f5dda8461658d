/*
 * Backs FirebaseAccountSource with FirebaseAuth, obtained lazily with the app language applied.
 * Email update, the migration check and user deletion block the caller via runBlocking until their
 * Firebase tasks finish. refreshSession instead suspends until OneShotAuthStateListener sees the
 * next auth state change. Failures are logged with a tag that tells Firebase exceptions apart from
 * other throwables, then rethrown. On email update, a recent-login failure becomes
 * ReAuthRequiredException instead.
 */
package app.migration

import app.account.migration.FirebaseAccountSource
import app.auth.errors.ReAuthRequiredException
import logging.AppLog
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuth.AuthStateListener
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import kotlin.jvm.internal.Ref

class FirebaseAuthenticationImpl : FirebaseAccountSource {

    /**
     * A Kotlin lazy whose initializer throws caches nothing, so each access to firebaseAuth
     * retries getInstance and logs again.
     */
    private val authLazy = lazy {
        kotlin.runCatching {
            FirebaseAuth.getInstance().apply { useAppLanguage() }
        }.onFailure {
            AppLog.e(
                it,
                "Failed to get instance of FirebaseAuth" + when (it) {
                    is FirebaseAuthException,
                    is FirebaseException -> " [FirebaseAuthException]"
                    else -> " [Throwable]"
                }
            )
        }.getOrThrow()
    }

    val firebaseAuth: FirebaseAuth
        get() = authLazy.value

    override fun setUserEmail(email: String) {
        val firebaseUser = firebaseAuth.currentUser
        // Without a signed-in user the update is skipped with a warning and no exception.
        if (firebaseUser == null) {
            AppLog.w("Won't update email in Firebase due to no user!")
            return
        }

        kotlin.runCatching {
            // Blocks the calling thread until the task ends; await rethrows the task's failure
            // into onFailure.
            runBlocking(Dispatchers.IO) { firebaseUser.updateEmail(email).await() }
        }.onSuccess {
            AppLog.i("Did update email of firebase user to %s", email)
        }.onFailure {
            // A recent-login failure becomes ReAuthRequiredException without the error
            // log. All other failures are logged and rethrown unchanged.
            when (it) {
                is FirebaseAuthRecentLoginRequiredException -> {
                    AppLog.w("Cannot update email of firebase user - re-authentication needed!")
                    throw ReAuthRequiredException()
                }
            }
            // Reached only for failures other than the recent-login case.
            AppLog.e(it, "Failed to update email of firebase user to %s", email)
            throw it
        }
    }

    override fun getFirebaseUserId(): String? = firebaseAuth.currentUser?.uid

    override fun reloadUser() {
        AppLog.i("FirebaseAuthenticationImpl init.")
        // The holder lets the listener get a reference to itself, which can only be filled in
        // after the listener is built.
        val listenerRef = Ref.ObjectRef<AuthStateListener?>()
        val listener = FirebaseAuthStateListener(listenerRef)
        listenerRef.element = listener
        kotlin.runCatching {
            firebaseAuth.addAuthStateListener(listener)
        }.onFailure {
            AppLog.e(
                it,
                "FirebaseAuthenticationImpl init - Failed to addAuthStateListener" +
                        when (it) {
                            is FirebaseAuthException,
                            is FirebaseException -> " [FirebaseAuthException]"
                            else -> " [Throwable]"
                        }
            )
        }.getOrThrow()
        AppLog.i("FirebaseAuthenticationImpl init - Did addAuthStateListener")
    }

    /**
     * Signal to check if this user is migratable to new acc system from the old one.
     *
     * !!@important: It is a blocking method.
     */
    override fun isMigrationAvailable(): Boolean {
        // No dispatcher is given, so the Firebase awaits run on the calling thread's event loop,
        // which stays blocked until they finish.
        return runBlocking {
            isMigrationAvailableInternal()
        }
    }

    /**
     * Trace: no user or no token gives false, and a cached token with a migrated claim gives
     * false. Otherwise the token is fetched again with a forced refresh, and a migrated claim
     * there gives false. A user with no migrated claim in either token gives true.
     */
    private suspend fun isMigrationAvailableInternal(): Boolean {
        val firebaseUser = firebaseAuth.currentUser
        // Passing false asks for the cached token, avoiding a network refresh unless one is
        // needed.
        val token = firebaseUser?.getIdToken(false)?.await()
        if (token == null) {
            AppLog.d("isMigrationAvailableInternal(): firebase token is null - migration not available!")
            return false
        }
        val claims = token.claims
        AppLog.d("Firebase user claims: %s", claims)
        if (claims.containsKey("migrated")) {
            AppLog.d("isMigrationAvailableInternal(): claims already contain migration key - migration not available!")
            return false
        }
        // forced request
        val tokenResult = firebaseAuth.currentUser?.getIdToken(true)?.await()
        AppLog.d("Firebase user claims after refresh: %s", tokenResult?.claims)

        if (tokenResult?.claims?.containsKey("migrated") == true) {
            AppLog.d("isMigrationAvailableInternal(): claims after refresh already contain migration key - migration not available.")
            return false
        }
        return true
    }

    override fun signOut() {
        firebaseAuth.signOut()
    }

    /**
     * Suspends until the next auth state callback arrives.
     */
    override suspend fun refreshSession() {
        withContext(Dispatchers.IO) {
            kotlin.runCatching {
                AppLog.d("Will suspend for AuthStateListener.")
                // Resumes only when the one-shot listener fires. runCatching also catches
                // cancellation, which is logged and rethrown like other errors.
                suspendCancellableCoroutine<Unit> { continuation ->
                    val listenerRef = Ref.ObjectRef<AuthStateListener?>()
                    val listener = OneShotAuthStateListener(
                        continuation,
                        listenerRef
                    )
                    listenerRef.element = listener
                    firebaseAuth.addAuthStateListener(listener)

                    // On cancellation the listener is unregistered, unless it already fired and
                    // cleared the holder.
                    continuation.invokeOnCancellation {
                        listenerRef.element?.let {
                            firebaseAuth.removeAuthStateListener(it)
                        }
                    }
                }
            }.onFailure {
                AppLog.e(
                    it,
                    "Failed to ensureUserStatusReady" + when (it) {
                        is FirebaseAuthException,
                        is FirebaseException -> " [FirebaseAuthException]"
                        else -> " [Throwable]"
                    }
                )
                throw it
            }
        }
    }

    override fun clearLocalData() {
        val firebaseUser = firebaseAuth.currentUser
        if (firebaseUser != null) {
            // Deletes the Firebase user account itself, blocking. A failed delete propagates from
            // await, and with no user nothing happens.
            runBlocking(Dispatchers.IO) { firebaseUser.delete().await() }
        }
    }
}
