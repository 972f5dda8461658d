/*
 * Builds CardRoute.Main's route string from WalletDestination.Main's route, the entrySource token
 * and the enum name of the route's entry source.
 */
package app.payments.ui

import app.payments.routes.RouteFormatter
import wallet.WalletDestination

class MainTitleProvider(val route: CardRoute.Main) : () -> String {
    override fun invoke(): String {
        val main = WalletDestination.Main
        val format = RouteFormatter
        val argToken = "{${CardNavArgs.entrySourceArg.name}}"
        return format.format(main.route, argToken, route.entrySource.name)
    }
}
