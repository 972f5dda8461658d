package app.home

import androidx.navigation.NavDeepLinkDslBuilder

object HomeDeepLinkBuilder : (NavDeepLinkDslBuilder) -> Unit {
    override operator fun invoke(builder: NavDeepLinkDslBuilder) {
        // Deep links that match this exact URI pattern open the home destination.
        builder.uriPattern = "exampleapp://home"
    }
}
