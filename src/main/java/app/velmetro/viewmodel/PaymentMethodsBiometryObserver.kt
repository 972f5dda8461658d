package app.velmetro.viewmodel

import app.usecase.FlowUseCase
import timber.log.Timber

/**
 * Observer for payment methods biometry data.
 */
class PaymentMethodsBiometryObserver(private val viewModel: VelmetroViewModel) : (FlowUseCase.Callbacks.Builder<List<Any>>) -> Unit {
    override fun invoke(builder: FlowUseCase.Callbacks.Builder<List<Any>>) {
        // Each emission replaces the stored biometry data; errors are only logged and leave the
        // previous value in place.
        builder.onNext = { data ->
            viewModel.paymentMethodsBiometry.value = data
            Timber.a("Did update payment methods biometry data to: %s", data)
        }
        builder.onError { error ->
            Timber.e(error, "Failed to observe payment methods biometry data!")
        }
    }
}
