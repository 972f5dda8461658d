package app.home

import androidx.lifecycle.viewModelScope
import app.events3.NavigationEvent
import ui.UiText
import app.usecase.UrlTarget

/**
 * Tracks the trailer rental navigation and hands the trailer rental target
 * to the view model's external url handling.
 */
class NavigateToTrailerRentalAction(
    private val viewModel: HomeViewModel,
) : () -> Unit {
    override fun invoke() {
        // The event is tracked before the url launch starts, so it is recorded on every tap.
        viewModel.analytics.dispatch(NavigationEvent.TrailerEntered)
        // The same text is used both as the url target and by the handler setup.
        val trailerName = UiText.ResourceText(2131886412)
        viewModel.openExternalUrl.launch(
            viewModel.viewModelScope,
            UrlTarget.Global(trailerName),
            ExternalUrlHandlerSetup(trailerName, viewModel),
        )
    }
}
