/*
 * Defines the card screens' navigation routes as a sealed set of NavRoute values, each turning its
 * own arguments into a route string. Routes with an argument pass RouteFormatter.format a
 * WalletDestination route, a "{name}" token built from a CardNavArgs argument name, and the value.
 * CardNavArgs then reads the value back from the back stack entry under that same name.
 */
package app.payments.ui

import app.events3.CardEvent
import navigation.NavRoute
import app.payments.routes.RouteFormatter
import wallet.WalletDestination

sealed class CardRoute : NavRoute() {

    /**
     * Takes no argument, so the destination's route is used unchanged.
     */
    object OrderCardBottomSheet : CardRoute() {
        override val route: String = WalletDestination.OrderCardBottomSheet.route
    }

    data class Main(
        val entrySource: CardEvent.EntrySource = CardEvent.EntrySource.MY_CARDS,
    ) : CardRoute() {
        /**
         * MainTitleProvider builds the string from this instance's entrySource, and lazy runs it
         * only on the first read of route.
         */
        override val route: String by lazy(MainTitleProvider(this))
    }

    data class AddCardType(
        val entrySource: CardEvent.EntrySource = CardEvent.EntrySource.SESSION_FLOW,
    ) : CardRoute() {
        /**
         * The entry source is passed by enum name, for example SESSION_FLOW, which entrySourceFrom
         * turns back into the enum with valueOf.
         */
        override val route: String by lazy {
            RouteFormatter.format(
                WalletDestination.AddCardType.route,
                "{${CardNavArgs.entrySourceArg.name}}",
                entrySource.name
            )
        }
    }

    data class AddFleetCard(
        val entrySource: CardEvent.EntrySource = CardEvent.EntrySource.SESSION_FLOW,
    ) : CardRoute() {
        override val route: String by lazy {
            RouteFormatter.format(
                WalletDestination.AddFleetCard.route,
                "{${CardNavArgs.entrySourceArg.name}}",
                entrySource.name
            )
        }
    }

    data class RenameCard(
        val cardId: String,
    ) : CardRoute() {
        /**
         * The card id is passed as given, and cardIdFrom fails with an error if the entry holds
         * none.
         */
        override val route: String by lazy {
            RouteFormatter.format(
                WalletDestination.RenameCard.route,
                "{${CardNavArgs.cardIdArg.name}}",
                cardId
            )
        }
    }

    data class DeleteCard(
        val cardId: String,
    ) : CardRoute() {
        override val route: String by lazy {
            RouteFormatter.format(
                WalletDestination.DeleteCard.route,
                "{${CardNavArgs.cardIdArg.name}}",
                cardId
            )
        }
    }
}
