/*
 * Tests when AccountMigrator offers to move a legacy Firebase account, and what rejecting the
 * offer does. It uses a store whose whole state is appUser and a fake legacy source. Some tests
 * build a second migrator over the same fakes, so what they check is what one instance leaves
 * behind for the next.
 */
package app.account.migration

import app.account.repository.CurrentUserStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.q8.mobileapp.features.account.domain.model.CurrentUser

@RunWith(RobolectricTestRunner::class)
class AccountMigratorTest {

    /**
     * The store below reads and writes this; tests set it directly to make the app look signed in.
     */
    private var appUser: CurrentUser? = null

    private val store = object : CurrentUserStore {
        override fun loadCurrentUser() = appUser
        override fun saveCurrentUser(user: CurrentUser) { appUser = user }
        override fun clear() { appUser = null }
    }

    /** A legacy Firebase account: [uid] signed in, [migrated] once the claim is there. */
    private class LegacyAccount(var uid: String?, var migrated: Boolean = false) : FirebaseAccountSource {
        var signedOut = false
        override fun setUserEmail(email: String) = Unit
        override fun getFirebaseUserId() = uid
        override fun reloadUser() = Unit
        /**
         * True only while a uid is set and the claim is absent; signOut nulls uid, which turns it
         * false.
         */
        override fun isMigrationAvailable() = uid != null && !migrated
        override suspend fun refreshSession() = Unit
        override fun clearLocalData() = Unit
        override fun signOut() { signedOut = true; uid = null }
    }

    @Test
    fun offersMigrationToASignedInLegacyAccountThatIsNotMigrated() {
        val migrator = AccountMigrator(store, LegacyAccount("legacy-1"))

        assertTrue(migrator.shouldMigrateAccount())
        assertEquals("legacy-1", migrator.getFirebaseUserIdOrEmpty())
    }

    @Test
    fun neverOffersItAgainOnceAnyCheckFails() {
        val legacy = LegacyAccount("legacy-1")
        appUser = CurrentUser(accountId = "a-1")
        assertFalse(AccountMigrator(store, legacy).shouldMigrateAccount())

        // A new migrator must still refuse once the app user is gone, so the first refusal has to
        // leave a mark that the next instance sees.
        appUser = null
        assertFalse(AccountMigrator(store, legacy).shouldMigrateAccount())
    }

    @Test
    fun skipsMigratedOrMissingLegacyAccounts() {
        assertFalse(AccountMigrator(store, LegacyAccount("legacy-1", migrated = true)).shouldMigrateAccount())
        assertFalse(AccountMigrator(store, LegacyAccount(null)).shouldMigrateAccount())
    }

    @Test
    fun rejectingSignsTheLegacyAccountOutForGood() {
        val legacy = LegacyAccount("legacy-1")
        AccountMigrator(store, legacy).onMigrationRejected()

        assertTrue(legacy.signedOut)
        // Gives the fake its uid back, so the fake by itself would offer migration again; the
        // false that follows must come from the rejection.
        legacy.uid = "legacy-1"
        assertFalse(AccountMigrator(store, legacy).shouldMigrateAccount())
        // With no uid, the id falls back to the empty string.
        assertEquals("", AccountMigrator(store, LegacyAccount(null)).getFirebaseUserIdOrEmpty())
    }
}
