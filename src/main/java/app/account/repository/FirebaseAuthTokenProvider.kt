/*
 * Supplies the signed-in Firebase user's ID token as the access token for network interceptors,
 * returning null when nobody is signed in, with no refresh token and a no-op refresh.
 */
package app.account.repository

import app.network.interceptors.AuthTokenProvider
import com.google.firebase.auth.FirebaseAuth
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * [AuthTokenProvider] implementation using the [FirebaseAuth] ID token
 */
class FirebaseAuthTokenProvider : AuthTokenProvider {
    override fun refreshToken() = Unit
    override fun getRefreshToken(): String? = null
    override fun getAccessToken(): String? {
        return FirebaseAuth.getInstance().currentUser?.let {
            // Passing false lets Firebase return its cached token unless it has expired;
            // runBlocking blocks the calling thread until the Task completes, and a failure is
            // rethrown from getAccessToken.
            it.getIdToken(false)
                .let { task ->
                    runBlocking {
                        suspendCancellableCoroutine { cont ->
                            task.run {
                                addOnCanceledListener { cont.cancel() }
                                addOnSuccessListener { response -> cont.resume(response.token) }
                                addOnFailureListener { error -> cont.resumeWithException(error) }
                            }
                        }
                    }
                }
        }
    }
}
