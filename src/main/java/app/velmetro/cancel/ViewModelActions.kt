package app.velmetro.cancel

import account.ui.NavigationViewModel
import androidx.lifecycle.viewModelScope
import app.events3.CardEvent
import app.events3.CardScreen
import app.velmetro.viewmodel.VelmetroViewModel
import app.payments.ui.PaymentsDestination
import app.usecase.NoOpConfigurer
import app.util.Log
import app.payments.ui.MainRoute
import navigation.NavRoute
import kotlin.jvm.internal.FunctionReferenceImpl
import wash.presentation.PurchaseWashProductViewModel
import wash.presentation.WashViewModel

/**
 * Runs one of several actions chosen by kind against the bound receiver. The receiver must be the
 * view model that kind expects, or the cast throws ClassCastException.
 */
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
        val target = receiver
        // Any kind outside 0..5 falls through to the same cancel navigation as kind 0.
        when (kind) {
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
            3 -> (target as PurchaseWashProductViewModel).preparePurchase()
            4 -> (target as WashViewModel).let {
                it.returnToEntryPoint()
            }
            5 -> (target as NavigationViewModel).let {
                // Logout is invoked before the navigation to My Cards is launched.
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
