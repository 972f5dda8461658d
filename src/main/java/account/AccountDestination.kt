package account

import androidx.navigation.NamedNavArgument
import app.navigation.ScreenRoute
import navigation.hideNavigationBar

/** The account tab's graph: its main screen, the membership screen and its two sheets. */
sealed class AccountDestination(name: String, arguments: List<NamedNavArgument> = emptyList()) : ScreenRoute(name, arguments) {
    data object Main : AccountDestination("account")
    /** A full screen: the bottom navigation bar slides away while it shows. */
    data object Membership : AccountDestination("account-membership", listOf(hideNavigationBar))
    data object MemberIdBottomSheet : AccountDestination("account-member-id", listOf(hideNavigationBar))
    data object DeleteAccountBottomSheet : AccountDestination("account-delete", listOf(hideNavigationBar))
}
