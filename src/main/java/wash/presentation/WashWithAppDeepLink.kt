package wash.presentation

import androidx.navigation.NavDeepLinkDslBuilder

/**
 * Deep link of the wash-with-app destination.
 */
internal object WashWithAppDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        // The pattern has no placeholders, so the link passes no arguments to the destination.
        builder.uriPattern = "omniapp://wash-with-app"
    }
}
