/*
 * Builds a ScreenViewModel by fetching its three dependencies from the requesting Koin scope. Each
 * lookup is by class alone, with no qualifier and no parameters, and the passed ParametersHolder
 * is ignored.
 */
package app.di5

import navigation.DestinationBuilderUseCase
import app.account.migration.FirebaseAccountSource
import org.koin.core.scope.Scope as KoinScope
import org.koin.core.parameter.ParametersHolder
import screen.ActivityProvider
import screen.ScreenViewModel

val ViewModelDefinition = { scope: KoinScope, _: ParametersHolder ->
    ScreenViewModel(
        navigationUseCase = scope.get(DestinationBuilderUseCase::class, null, null),
        activityProvider = scope.get(ActivityProvider::class, null, null),
        firebaseAccountSource = scope.get(FirebaseAccountSource::class, null, null),
    )
}
