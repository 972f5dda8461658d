/*
 * Sets the migration URI pattern on a navigation deep link.
 */
package app.migration.ui

import androidx.navigation.NavDeepLinkDslBuilder

val MigrationDeepLinkBuilder = { navDeepLink: NavDeepLinkDslBuilder ->
    navDeepLink.uriPattern = "exampleapp://migration"
}
