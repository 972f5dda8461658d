/*
 * Sets up a navigation deep link that matches the rating URI, passed wherever a
 * `NavDeepLinkDslBuilder` lambda is expected.
 */
package app.selrilix

import androidx.navigation.NavDeepLinkDslBuilder

object RatingDeepLinkBuilder : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(navDeepLinkBuilder: NavDeepLinkDslBuilder) {
        navDeepLinkBuilder.uriPattern = "exampleapp://rating"
    }
}
