package app.payments.ui

import androidx.navigation.NavDeepLinkDslBuilder

/** Opens the wallet's card list; the entry source keeps its route default. */
val PaymentsDeepLink: NavDeepLinkDslBuilder.() -> Unit = {
    uriPattern = "omniapp://my-cards"
}
