/*
 * Maps each wallet destination to its route pattern and the navigation arguments that fill it,
 * with hideNavigationBar added to the list for every one except Main.
 */
package wallet

import androidx.navigation.NamedNavArgument
import app.navigation.ScreenDestination
import app.navigation.ScreenRoute
import app.payments.ui.CardNavArgs
import navigation.hideNavigationBar

/** The wallet graph's destinations: the card list and its sheets. */
sealed class WalletDestination(name: String, arguments: List<NamedNavArgument> = emptyList()) :
    ScreenRoute(name, arguments) {

    /**
     * entrySource sits in the query part; the placeholder's name must match that of
     * CardNavArgs.entrySourceArg for the value to reach it.
     */
    data object Main :
        WalletDestination("wallet/main?entrySource={entrySource}", listOf(CardNavArgs.entrySourceArg)),
        ScreenDestination

    data object AddCardType :
        WalletDestination("wallet/add-card-type?entrySource={entrySource}", listOf(CardNavArgs.entrySourceArg, hideNavigationBar))

    data object AddFleetCard :
        WalletDestination("wallet/add-fleet-card?entrySource={entrySource}", listOf(CardNavArgs.entrySourceArg, hideNavigationBar))

    /**
     * A path placeholder: the route only matches with a card id present.
     */
    data object RenameCard : WalletDestination("wallet/rename-card/{cardId}", listOf(CardNavArgs.cardIdArg, hideNavigationBar))

    data object DeleteCard : WalletDestination("wallet/delete-card/{cardId}", listOf(CardNavArgs.cardIdArg, hideNavigationBar))

    data object OrderCardBottomSheet : WalletDestination("wallet/order-card", listOf(hideNavigationBar))
}
