package wash.presentation

import navigation.NavRoute

private suspend fun WashNavHelper.navigateToDestination(
    destination: NavRoute,
) {
    // The destination is logged before navigating, so the entry is recorded even if navigate
    // fails.
    log("Navigating to explicitly given destination: $destination")
    navigator.navigate(destination)
}
