/*
 * Builds a WashSettingsRepository on the Android context, which must be registered with Koin; the
 * return type is Any.
 */
package di

import features.wash.settings.WashSettingsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WashSettingsRepositoryFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, p: ParametersHolder): Any =
        WashSettingsRepository(scope.androidContext())
}
