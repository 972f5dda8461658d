/*
 * Fills a location permission flow config. On start, the permission state becomes an error, and
 * each emitted permission goes to `LocationPermissionHandler`.
 */
package app.velmetro.viewmodel

import app.usecase.FlowUseCase
import location.LocationPermission

class ScopeEffectConfigurer(
    private val viewModel: VelmetroViewModel
) : (FlowUseCase.Config.Builder<LocationPermission>) -> Unit {

    override fun invoke(builder: FlowUseCase.Config.Builder<LocationPermission>) {
        with(builder) {
            onStart = ShowErrorAction(viewModel)
            onNext = LocationPermissionHandler(viewModel)
        }
    }
}
