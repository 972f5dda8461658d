package app.stations.controls

import androidx.lifecycle.viewModelScope
import app.payments.ui.PaymentMethodsViewModel2
import app.payments.ui.StateCallbacksBuilder
import model.Station

/** Zero-argument action: kind 0 passes a station to a callback, any other kind starts a request for an id. */
class DeferredAction(
    private val kind: Int,
    private val target: Any,
    private val argument: Any
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Casts are unchecked, so target and argument must match the kind or invoke throws
        // ClassCastException.
        when (kind) {
            0 -> (target as (Station) -> Unit).invoke(argument as Station)
            else -> {
                val viewModel = target as PaymentMethodsViewModel2
                val id = argument as String
                viewModel.useCase.execute(viewModel.viewModelScope, id, StateCallbacksBuilder(viewModel))
                viewModel.refresh()
            }
        }
    }
}
