package wash.domain.usecase

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import logging.AppLog
import navigation.DestinationBuilderUseCase
import navigation.NavRoute
import wash.presentation.WashDestination

/**
 * Navigation of the car wash flow over the app's navigation bus, with its own log tag.
 */
class WashNavigator(val navigationManager: DestinationBuilderUseCase) {

    /** Set again when the flow's view model is cleared: the next visit starts at the entry point. */
    val pendingEntryPoint = AtomicBoolean(true)

    fun navigate(scope: CoroutineScope, destination: NavRoute) {
        log("Navigating to $destination")
        navigationManager.launch(scope, destination)
    }

    fun navigateToLocationRationale(scope: CoroutineScope) = navigate(scope, WashDestination.LocationPermission)

    fun log(message: String) {
        AppLog.tag("WashNavigator")
        AppLog.debug(message)
    }
}
