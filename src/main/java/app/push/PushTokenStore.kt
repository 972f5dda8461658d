package app.push

import app.storage.PrefsStorage
import java.time.Instant
import messaging.TokenProvider

/**
 * The FCM token that the app fetched last, and when it was fetched (epoch milliseconds), kept in
 * the app's preferences.
 */
class PushTokenStore(
    val preferences: PrefsStorage,
) : TokenProvider {

    fun token(): String? = preferences.sharedPreferences.getString(TOKEN, null)?.let {
        preferences.objectMapper.readValue(it, String::class.java)
    }

    override suspend fun getToken(): String? = token()

    fun save(token: String) {
        preferences.save(token, TOKEN)
        preferences.save(Instant.now().toEpochMilli(), TOKEN_TIMESTAMP)
    }

    private companion object {
        const val TOKEN = "FCMPreferences.token"
        const val TOKEN_TIMESTAMP = "FCMPreferences.token_timestamp"
    }
}
