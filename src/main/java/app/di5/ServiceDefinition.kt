/*
 * Registers a factory that builds an ActivityProvider around the resolved MigrationPolicy.
 */
package app.di5

import app.account.migration.MigrationPolicy
import org.koin.core.definition.Definition
import screen.ActivityProvider

val ServiceDefinition: Definition<ActivityProvider> = {
    ActivityProvider(
        migrationPolicy = get<MigrationPolicy>(),
    )
}
