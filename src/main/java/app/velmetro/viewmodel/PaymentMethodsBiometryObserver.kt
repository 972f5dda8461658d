/*
 * Configures a flow subscription so that each emitted list of card groups replaces the view
 * model's payment methods biometry value and is logged. Stream errors are only logged and leave
 * that value unchanged.
 */
package app.velmetro.viewmodel

import app.payments.model.CardGroup
import app.usecase.FlowUseCase
import timber.log.Timber

/**
 * Observer for payment methods biometry data.
 */
class PaymentMethodsBiometryObserver(private val viewModel: VelmetroViewModel) : (FlowUseCase.Config.Builder<List<CardGroup>>) -> Unit {
    override fun invoke(builder: FlowUseCase.Config.Builder<List<CardGroup>>) {
        builder.onNext = { data ->
            viewModel.paymentMethodsBiometry.value = data
            Timber.d("Did update payment methods biometry data to: %s", data)
        }
        builder.onError { error ->
            Timber.e(error, "Failed to observe payment methods biometry data!")
        }
    }
}
