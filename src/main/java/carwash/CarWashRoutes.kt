package carwash

import wash.presentation.WashDestination

/** The car wash graph's start: its entry point. */
object CarWashRoutes {
    val Start = WashDestination.EntryPoint
}
