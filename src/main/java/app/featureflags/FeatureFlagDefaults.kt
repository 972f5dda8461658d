/*
 * Holds mutable process-wide defaults, a navigation route used as logger and a callback, starting
 * as NoOpNavRoute.instance and a do-nothing action; callers may replace either.
 */
package app.featureflags

import navigation.NavRoute
import navigation.NoOpNavRoute

object FeatureFlagDefaults {
    var logger: NavRoute = NoOpNavRoute.instance
    var defaultAction: () -> Unit = NoOpFlagsAction.instance

    internal class NoOpFlagsAction : () -> Unit {
        override fun invoke() = Unit

        companion object {
            val instance = NoOpFlagsAction()
        }
    }
}
