package app.payments.routes

/** Fills a route pattern's argument placeholder with its value. */
object RouteFormatter {
    fun format(route: String, token: String, value: String): String = route.replace(token, value)
}
