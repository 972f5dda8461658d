/*
 * Supplies the callbacks of a cancel request for a VelmetroViewModel. onStart runs
 * SetFlagTrueAction. onSuccess reports the cancellation as successful, and onError reports it as
 * failed, shows a message and sets the loading state back to Loading.
 */
package app.velmetro.viewmodel

import app.ui.UiState
import ui.UiText
import app.events3.FuelSessionEvent
import logging.AppLog
import app.usecase.UseCase.UseCaseConfig.ConfigBuilder

class ActionsBuilder(
    private val viewModel: VelmetroViewModel
) : (ConfigBuilder<Unit>) -> Unit {
    override fun invoke(options: ConfigBuilder<Unit>) {
        // Success only reports the cancellation; the session's next status is left to the polling
        // that is already running.
        val localOnPumpStatus = object : Function1<Unit, Unit> {
            override fun invoke(it: Unit) {
                with(viewModel) {
                    eventChannel.dispatch(
                        FuelSessionEvent.FuelSessionCancelled(true)
                    )
                    AppLog.log("Cancel was successful - will await next session status via polling use case")
                }
            }
        }
        val localOnServerError = object : Function1<Throwable, Unit> {
            override fun invoke(it: Throwable) {
                with(viewModel) {
                    eventChannel.dispatch(FuelSessionEvent.FuelSessionCancelled(false))
                    showMessage(UiText.ResourceText(2131886378))
                    loadingState.value = UiState.Loading()
                }
            }
        }
        with(options) {
            onStart = SetFlagTrueAction(viewModel)
            onSuccess = localOnPumpStatus
            onError = localOnServerError
        }
    }
}
