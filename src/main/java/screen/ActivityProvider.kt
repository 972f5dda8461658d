package screen

import app.account.migration.MigrationPolicy
import app.config.AppActivityType

/** Tells which activity configuration runs: the alternative one while the account is to be migrated. */
class ActivityProvider(private val migrationPolicy: MigrationPolicy) {
    fun getAppActivity(): AppActivityType =
        if (migrationPolicy.shouldMigrateAccount()) AppActivityType.Alternative else AppActivityType.Main
}
