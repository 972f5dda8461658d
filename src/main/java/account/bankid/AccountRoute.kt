package account.bankid

/**
 * Each data object returns its AccountDestination route. Data objects log by name, e.g. Main. Two
 * of them map to bottom-sheet destinations.
 */
sealed class AccountRoute: NavRoute() {

    data object Main: AccountRoute() {

        override fun getRoute(): String {
            return AccountDestination.Main.route
        }
    }

    data object Membership: AccountRoute() {

        override fun getRoute(): String {
            return AccountDestination.Membership.route
        }
    }

    data object MemberIdRoute: AccountRoute() {

        override fun getRoute(): String {
            return AccountDestination.MemberIdBottomSheet.route
        }
    }

    data object DeleteAccountRoute: AccountRoute() {

        override fun getRoute(): String {
            return AccountDestination.DeleteAccountBottomSheet.route
        }
    }

}
