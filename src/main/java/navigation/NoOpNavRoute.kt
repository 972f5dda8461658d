package navigation

/**
 * A route that asks for no navigation at all.
 */
class NoOpNavRoute private constructor() : NavRoute() {
    override val route: String = "noop"

    companion object {
        val instance = NoOpNavRoute()
    }
}
