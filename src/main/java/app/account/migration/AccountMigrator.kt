/*
 * Decides whether a Firebase account should be migrated, and keeps a skip flag in PushPreferences
 * so the question is not raised again. shouldMigrateAccount checks in a fixed order: the skip
 * flag, an existing current user, migration availability, then a non-blank Firebase user id. Every
 * failing check after the first also sets the flag. onMigrationRejected sets the flag and signs
 * out the Firebase user.
 */
package app.account.migration

import app.account.repository.CurrentUserStore
import app.prefs.PushPreferences
import timber.log.Timber

class AccountMigrator(
    private val omniAppUser: CurrentUserStore,
    private val firebaseAccount: FirebaseAccountSource
) : MigrationPolicy {


    /**
     * Disable migration - will not ask again about enabling it!
     * Used to avoid repeatedly asking whether user wants to enable migration or not
     */
    fun markMigrationSkipped() {
        Timber.d("%s Setting DK_SKIP_MIGRATION to true - no further migration will be attempted.", LOG_TAG)
        PushPreferences.set(DK_SKIP_MIGRATION)
    }

    override fun onMigrationRejected() {
        Timber.d("%s User *did* reject migration - will set flag and log out Firebase user.", LOG_TAG)
        markMigrationSkipped()
        firebaseAccount.signOut()
    }


    override fun shouldMigrateAccount(): Boolean {
        if (PushPreferences.get(DK_SKIP_MIGRATION)) {
            Timber.d("%s DK_SKIP_MIGRATION flag is true - %s false", LOG_TAG, "shouldMigrateAccount(): will return")
            return false
        }
        if (omniAppUser.loadCurrentUser() != null) {
            Timber.d("%s OmniApp user available - %s false.", LOG_TAG, "shouldMigrateAccount(): will return")
            // Once a current user exists the answer is settled, so later calls stop at the flag
            // check without touching either store.
            markMigrationSkipped()
            return false
        }

        if (!firebaseAccount.isMigrationAvailable()) {
            Timber.d("%s Already migrated (isMigrationAvailable() returned false) - %s false.", LOG_TAG, "shouldMigrateAccount(): will return")
            markMigrationSkipped()
            return false
        }
        // Null and blank ids both count as no user, which is why getFirebaseUserIdOrEmpty should
        // only be used after this method returned true.
        if (firebaseAccount.getFirebaseUserId().isNullOrBlank()) {
            Timber.d("%s No Firebase user - rejecting migration and returning false.", LOG_TAG)
            markMigrationSkipped()
            return false
        }
        return true
    }

    override fun getFirebaseUserIdOrEmpty(): String {
        return firebaseAccount.getFirebaseUserId() ?: ""
    }


    private companion object {
        /** Prefix of every migration log message. */
        const val LOG_TAG = "MIGRATION:"

        /** Preference key of the "skip migration" flag. */
        const val DK_SKIP_MIGRATION = "dk-migration-skip"
    }
}
