package account

import app.navigation.ScreenRoute

/** The account tab's graph: its main screen, the membership screen and its two sheets. */
sealed class AccountDestination(name: String) : ScreenRoute(name) {
    data object Main : AccountDestination("account")
    data object Membership : AccountDestination("account-membership")
    data object MemberIdBottomSheet : AccountDestination("account-member-id")
    data object DeleteAccountBottomSheet : AccountDestination("account-delete")
}
