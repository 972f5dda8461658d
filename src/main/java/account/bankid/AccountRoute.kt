package account.bankid

import account.AccountDestination
import navigation.NavRoute

/**
 * Each data object returns its AccountDestination route. Data objects log by name, e.g. MainRoute. Two
 * of them map to bottom-sheet destinations.
 */
sealed class AccountRoute: NavRoute() {

    companion object {
        /** The account tab's own screen, which the tab bar opens: the main route. */
        val Default: AccountRoute get() = MainRoute
    }

    data object MainRoute: AccountRoute() {

        override val route: String get() {
            return AccountDestination.Main.route
        }
    }

    data object Membership: AccountRoute() {

        override val route: String get() {
            return AccountDestination.Membership.route
        }
    }

    data object MemberIdRoute: AccountRoute() {

        override val route: String get() {
            return AccountDestination.MemberIdBottomSheet.route
        }
    }

    data object DeleteAccountRoute: AccountRoute() {

        override val route: String get() {
            return AccountDestination.DeleteAccountBottomSheet.route
        }
    }

}
