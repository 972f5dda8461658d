/*
 * Persists the current user as a serialized preference entry and mirrors the account id to crash
 * reporting and analytics. Loading reads the stored string and parses it with the storage's object
 * mapper. Saving writes the user and sets the ids, and clearing writes null and removes them.
 */
package app.account.repository

import app.analytics.TreasureDataClient
import app.storage.PrefsStorage
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import se.q8.mobileapp.features.account.domain.model.CurrentUser

class LocalCurrentUserStore(
    private val storage: PrefsStorage,
) : CurrentUserStore {

    override fun loadCurrentUser(): CurrentUser? {
        // An absent key returns null without attempting to parse.
        val raw = storage.sharedPreferences.getString(CURRENT_USER_KEY, null) ?: return null
        return try {
            storage.objectMapper.readValue(raw, CurrentUser::class.java)
        } catch (e: Throwable) {
            Timber.e(e, "Failed to parse raw value as %s", CurrentUser::class.java.name)
            null
        }
    }

    override fun saveCurrentUser(user: CurrentUser) {
        storage.save(user, CURRENT_USER_KEY)
        FirebaseCrashlytics.getInstance().setUserId(user.accountId)
        Firebase.analytics.setUserId(user.accountId)
        TreasureDataClient.withTreasureData {
            setDefaultValue("accountId", user.accountId)
            setDefaultValue("okq8Id", user.omniAppId)
        }
    }

    override fun clear() {
        storage.save(null, CURRENT_USER_KEY)
        FirebaseCrashlytics.getInstance().setUserId("")
        Firebase.analytics.setUserId(null)
        TreasureDataClient.withTreasureData {
            removeDefaultValue("accountId")
            removeDefaultValue("okq8Id")
        }
    }

    private companion object {
        /**
         * Preference key holding the serialized user; changing it leaves previously saved users
         * unreadable.
         */
        const val CURRENT_USER_KEY = "CurrentUserLocalRepository.currentUser"
    }
}
