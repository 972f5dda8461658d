/*
 * Matches the my-account deep link by setting the builder's URI pattern.
 */
package account.bankid

import androidx.navigation.NavDeepLinkDslBuilder

internal object MyAccountDeepLink: (NavDeepLinkDslBuilder) -> Unit {

    override fun invoke(p1: NavDeepLinkDslBuilder) {
        p1.uriPattern = "omniapp://my-account"
    }

}
