package app.velmetro.usecase

import app.payments.model.CardModel
import app.payment2.PaymentGateException
import app.paymentgate.failure.TransactionMismatchException
import app.usecase.UseCase
import app.velmetro.model.Pump
import app.velmetro.model.VelmetroSession
import app.velmetro.request.VelmetroSessionApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import model.Station
import paymentgate.PaymentGateEvent
import paymentgate.PaymentGateRequest
import se.q8.mobileapp.features.paymentgate.domain.model.BankCardTransaction
import se.q8.mobileapp.features.velmetro.data.network.EmvFuelInitRequest
import se.q8.mobileapp.features.velmetro.data.network.EmvFuelStartRequest
import velmetro.mapper.toVelmetroSession

/**
 * Starts fuelling paid with a bank card, in three steps: the station opens a transaction, the
 * payment gate pays it (the transaction goes out on [CardRegistrationRequest.eventFlow], the gate's
 * outcome comes back on [CardRegistrationRequest.effectChannel]), then the station starts the pump.
 */
class CardPaymentRepository(private val api: VelmetroSessionApi) :
    UseCase<CardPaymentRepository.CardRegistrationRequest, VelmetroSession>() {

    class CardRegistrationRequest(
        val station: Station,
        val pump: Pump,
        val card: CardModel.EmvCardEntry,
        val eventFlow: MutableSharedFlow<BankCardTransaction>,
        val effectChannel: Channel<PaymentGateEvent>
    )

    override suspend fun doExecute(input: CardRegistrationRequest): VelmetroSession {
        val transaction = api.initEmvVelmetro(input.station.id, EmvFuelInitRequest(input.pump.id, input.card.id))
        val bankCardTransaction = BankCardTransaction(transaction, input.card)

        input.eventFlow.emit(bankCardTransaction)
        val event = input.effectChannel.receive()
        if (event.transaction != bankCardTransaction) {
            throw TransactionMismatchException(transaction, event.transaction.transaction)
        }
        // An unpaid transaction never starts the pump.
        if (event.request !is PaymentGateRequest.Success) {
            throw PaymentGateException("Payment of fuelling at ${input.station.id} did not succeed: ${event.request}")
        }

        val session = api.startEmvVelmetro(
            input.station.id,
            EmvFuelStartRequest(input.pump.id, input.card.id, transaction.transactionId)
        )
        return session.toVelmetroSession(input.station)
    }
}
