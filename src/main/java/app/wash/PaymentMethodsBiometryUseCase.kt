package app.wash

import app.payments.model.CardGroup
import app.payments.repository.PaymentMethodsRepository
import app.usecase.NoArgFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The PINs stored behind biometry for the user's payment methods, again each time the methods
 * change.
 */
class PaymentMethodsBiometryUseCase(private val repository: PaymentMethodsRepository) : NoArgFlowUseCase<List<CardGroup>>() {
    override suspend fun createFlow(arg: Unit): Flow<List<CardGroup>> =
        repository.observePaymentMethods().map { methods -> methods.mapNotNull { repository.getBiometry(it.id) } }
}
