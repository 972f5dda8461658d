package app.payments.ui

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.events3.CardEvent

object CardNavArgs {
    /** The argument of the wallet graph's start destination (the card list). */
    val argument get() = entrySourceArg

    val cardIdArg = navArgument("cardId") {
        type = NavType.StringType
    }

    val entrySourceArg = navArgument("entrySource") {
        type = NavType.StringType
        // The default must be a valid EntrySource name, because entrySourceFrom passes it to
        // valueOf.
        defaultValue = "SESSION_FLOW"
        nullable = true
    }

    /**
     * Throws if there are no arguments or the value is missing. valueOf throws for an unknown
     * name.
     */
    fun entrySourceFrom(entry: NavBackStackEntry): CardEvent.EntrySource =
        entry.arguments
            ?.getString(entrySourceArg.name)
            ?.let(CardEvent.EntrySource::valueOf)
            ?: error("EntrySource argument must be provided")

    /** Throws if there are no arguments or the card id is missing. */
    fun cardIdFrom(entry: NavBackStackEntry): String =
        entry.arguments?.getString(cardIdArg.name) ?: error("Card id argument must be provided")
}
