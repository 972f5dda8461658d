package carwashlinks

import androidx.navigation.NavDeepLinkDslBuilder

/**
 * The car wash entry point's deep link in the app's own scheme. [kind] is the number that the nav graph passes
 * for the merged deep-link lambda that this class stands for.
 */
class CarWashSchemeDeepLink(private val scheme: String, kind: Int) : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = "$scheme://wash-with-app"
    }
}
