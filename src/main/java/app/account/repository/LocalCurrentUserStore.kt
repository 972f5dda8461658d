package app.account.repository

import app.analytics.TreasureDataClient
import app.storage.PrefsStorage
import se.q8.mobileapp.features.account.domain.model.CurrentUser

class LocalCurrentUserStore(
    private val storage: PrefsStorage,
) : CurrentUserStore {

    override fun loadCurrentUser(): CurrentUser? {
        // A missing key or an unparsable stored value both yield null, so corrupt data reads as
        // signed out.
        val raw = storage.preferences.getString(CURRENT_USER_KEY, null) ?: return null
        return try {
            storage.objectMapper.readValue(raw, CurrentUser::class.java)
        } catch (e: Throwable) {
            nh.a_2.a.e(e, "Failed to parse raw value as %s", CurrentUser::class.java.name)
            null
        }
    }

    override fun saveCurrentUser(user: CurrentUser) {
        storage.put(user, CURRENT_USER_KEY)
        H5.h_2.a().c(user.accountId)
        z5.a_2.a().setUserId(user.accountId)
        TreasureDataClient.withTreasureData {
            n("accountId", user.accountId)
            n("okq8Id", user.omniAppId)
        }
    }

    override fun clear() {
        storage.put(null, CURRENT_USER_KEY)
        // Clears every identifier that save sets, using an empty string here and null below.
        H5.h_2.a().c("")
        z5.a_2.a().setUserId(null)
        TreasureDataClient.withTreasureData {
            l("accountId")
            l("okq8Id")
        }
    }

    private companion object {
        const val CURRENT_USER_KEY = "CurrentUserLocalRepository.currentUser"
    }
}
