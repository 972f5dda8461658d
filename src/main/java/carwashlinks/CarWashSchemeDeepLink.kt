package carwashlinks

import androidx.navigation.NavDeepLinkDslBuilder

/** The car wash entry point's deep link in the app's own scheme. */
class CarWashSchemeDeepLink(private val scheme: String) : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = "$scheme://wash-with-app"
    }
}
