package app.migration.ui

import Y1.x_2

/**
 * Sets the deep link pattern on the builder it is given. Returns Unit.
 */
val MigrationDeepLinkBuilder = { navDeepLink: x_2 ->
    navDeepLink.b = "exampleapp://migration"
}
