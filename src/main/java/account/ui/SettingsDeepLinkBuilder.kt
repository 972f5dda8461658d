/*
 * Deep-link builder that sets a fixed settings URI pattern. The private constructor leaves one
 * shared instance.
 */
package account.ui

import androidx.navigation.NavDeepLinkDslBuilder

internal class SettingsDeepLinkBuilder private constructor() : (NavDeepLinkDslBuilder) -> Unit {

    override fun invoke(navDeepLink: NavDeepLinkDslBuilder) {
        navDeepLink.uriPattern = "exampleapp://settings"
    }

    companion object {
        val instance: SettingsDeepLinkBuilder = SettingsDeepLinkBuilder()
    }
}
