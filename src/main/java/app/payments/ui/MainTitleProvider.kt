package app.payments.ui

import app.payments.routes.RouteFormatter
import app.payments.routes.RouteNames

/**
 * Builds Main's title, for example the Main pattern with the entry source token replaced by
 * MY_CARDS.
 */
class MainTitleProvider(val route: CardRoute.Main) : () -> String {
    override fun invoke(): String {
        val names = RouteNames
        val main = names.Main
        val format = RouteFormatter
        val argToken = "{${CardNavArgs.entrySourceArg.name}}"
        return format.format(main.route, argToken, route.entrySource.name)
    }
}
