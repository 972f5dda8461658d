/*
 * Supplies a WashClock wrapping a system clock in the Europe/Stockholm zone; the declared return
 * type is only Any.
 */
package di

import features.wash.settings.WashClock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.time.Clock
import java.time.ZoneId

object StockholmClockFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, p: ParametersHolder): Any =
        WashClock(Clock.system(ZoneId.of("Europe/Stockholm")))
}
