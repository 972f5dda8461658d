package messaging

/** Where the registration use case reads the FCM token from; null when none was fetched yet. */
interface TokenProvider {
    suspend fun getToken(): String?
}
