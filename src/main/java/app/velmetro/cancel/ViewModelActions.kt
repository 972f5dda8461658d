/*
 * Turns a bound view-model receiver plus a kind number into a no-argument callback, so one class
 * serves kinds 0 to 5 on four view-model types, with any other kind behaving like 0. Each invoke
 * casts the receiver to the type its kind expects and starts navigation or a use case in that view
 * model's viewModelScope. Kind 3 is the only branch with preconditions: it needs both a selected
 * payment method and a selected product before anything is launched.
 */
package app.velmetro.cancel

import account.ui.NavigationViewModel
import androidx.lifecycle.viewModelScope
import app.events3.CardEvent
import app.events3.CardScreen
import app.velmetro.viewmodel.VelmetroViewModel
import app.payments.method.PaymentMethod
import app.payments.ui.PaymentsDestination
import app.usecase.NoOpConfigurer
import app.util.Log
import app.payments.ui.MainRoute
import app.util.NavRoute
import kotlin.jvm.internal.FunctionReferenceImpl
import wash.domain.usecase.PurchaseWashProductWithBankCardUseCase
import wash.presentation.PurchaseResultCallback
import wash.presentation.PurchaseWashProductViewModel
import wash.presentation.WashDestination
import wash.presentation.WashViewModel

class ViewModelActions(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        // receiver is the object bound through FunctionReferenceImpl; a receiver of the wrong type
        // for the kind fails with ClassCastException.
        val target = receiver
        when (kind) {
            // Navigates to NavRoute.Cancel with no extra configuration; the else branch does the
            // same, so unknown kinds act like 0.
            0 -> (target as VelmetroViewModel).let {
                it.navigationDispatcher.launch(
                    it.viewModelScope, NavRoute.Cancel, NoOpConfigurer
                )
            }
            1 -> (target as WashViewModel).let {
                it.navigator.launch(
                    it.viewModelScope,
                    MainRoute
                )
            }
            2 -> (target as WashViewModel).let {
                it.openWashOffers()
            }
            3 -> (target as PurchaseWashProductViewModel).let {
                // A missing payment method or product logs a warning and returns from invoke, so
                // no purchase or navigation starts; the payment method is checked first.
                val purchaseMethod = it.getSelectedPaymentMethod() ?: run {
                    Log.warn("Called preparePurchase without payment method selected!")
                    return
                }
                val product = it.getSelectedProduct() ?: run {
                    Log.warn("Called preparePurchase without any product selected!")
                    return
                }

                // EMV cards start the purchase flow with the current wash form, product, card and
                // the view model's event channels, reporting through PurchaseResultCallback; fleet
                // cards only navigate to the fleet-card payment screen; any other method does
                // nothing.
                when (purchaseMethod) {
                    is PaymentMethod.EmvCardEntry -> {
                        it.purchaseFlow.launch(
                            it.viewModelScope,
                            PurchaseWashProductWithBankCardUseCase.PurchaseWashProductParams(
                                washForm = it.washFormModel.currentValue(),
                                selectedProduct = product,
                                emvCard = purchaseMethod,
                                purchaseEventChannel = it.eventChannel,
                                purchaseFlow = it.paymentGateEvents
                            ),
                            PurchaseResultCallback(it, product)
                        )
                    }
                    is PaymentMethod.FleetCardEntry -> {
                        it.navigator.launch(
                            it.viewModelScope,
                            WashDestination.FleetCardPayment,
                            NoOpConfigurer
                        )
                    }
                    else -> Unit
                }
            }
            4 -> (target as WashViewModel).let {
                it.returnToEntryPoint()
            }
            5 -> (target as NavigationViewModel).let {
                // logoutUseCase is called first with CardEvent.MyCards, and only then is
                // navigation to the my-cards destination launched.
                it.logoutUseCase.invoke(
                    CardEvent.MyCards
                )
                val tab = CardScreen.Tab.MY_CARDS
                it.navigateUseCase.launch(
                    it.viewModelScope,
                    PaymentsDestination.MyCardsNavigate(),
                    NoOpConfigurer
                )
            }
            else -> (target as VelmetroViewModel).let {
                it.navigationDispatcher.launch(
                    it.viewModelScope, NavRoute.Cancel, NoOpConfigurer
                )
            }
        }
    }
}
