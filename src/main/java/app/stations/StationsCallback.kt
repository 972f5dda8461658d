package app.stations

import androidx.lifecycle.viewModelScope

// Runs one of several callbacks, chosen by kind. Of the R8-merged kinds only kind 0 is the app's;
// kinds 1-7 were library internals (OkHttp, Compose) and are left to those libraries.
internal class StationsCallback(
    private val owner: Any,
    private val kind: Int,
) : () -> Unit {
    /**
     * Owner is cast to the type each kind expects, and a wrong pairing throws ClassCastException.
     */
    override fun invoke() = when (kind) {
        0 -> run {
            val viewModel = owner as StationsViewModel
            // Reruns the stations use case in the view model scope, with ConfigureStationsState
            // driving the state changes.
            viewModel.stationsUseCase.launchWith(viewModel.viewModelScope, ConfigureStationsState(viewModel))
        }
        else -> Unit
    }
}
