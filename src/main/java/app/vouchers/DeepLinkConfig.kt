/*
 * Deep link setup that matches the vouchers URI for navigation.
 */
package app.vouchers

import androidx.navigation.NavDeepLinkDslBuilder

internal val DeepLinkConfig: NavDeepLinkDslBuilder.() -> Unit = {
    uriPattern = "exampleapp://vouchers"
}
