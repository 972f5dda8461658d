package fuellinglinks

import androidx.navigation.NavDeepLinkDslBuilder

/** The fuel-with-app entry point's deep link in the app's own scheme. */
class VelmetroSchemeDeepLink(private val scheme: String) : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = "$scheme://fuel-with-app"
    }
}
