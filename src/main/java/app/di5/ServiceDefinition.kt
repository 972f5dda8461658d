package app.di5

import app.account.migration.MigrationPolicy
import container.KoinScope
import parameter.ParametersHolder
import screen.ActivityProvider

/**
 * Resolves MigrationPolicy by type only; passed parameters are ignored.
 */
val ServiceDefinition = { scope: KoinScope, _: ParametersHolder ->
    ActivityProvider(
        migrationPolicy = scope.get(MigrationPolicy::class, null, null),
    )
}
