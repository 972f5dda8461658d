/*
 * Builds the API base URL, picking v3 when the auth flag key is stored and v2 otherwise.
 */
package app.di2

import app.R
import app.featureflags.AuthFlag
import app.storage.KeyValueStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val ApiBaseUrlProvider: (Scope, ParametersHolder) -> String = { scope, _ ->
    val isLoggedIn: Boolean = scope.get<KeyValueStore>().exists(AuthFlag.instance)

    val apiVersionString = if (isLoggedIn) "v3" else "v2"

    "${scope.androidContext().getString(R.string.api_endpoint)}$apiVersionString/"
}
