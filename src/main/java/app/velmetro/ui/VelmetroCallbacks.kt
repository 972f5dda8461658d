package app.velmetro.ui

import account.bankid.AccountRoute
import account.ui.AccountViewModel
import account.ui.EmailUpdateViewModel
import androidx.lifecycle.viewModelScope
import app.velmetro.viewmodel.EmvVelmetroCallback
import app.velmetro.viewmodel.VelmetroDestination
import app.velmetro.viewmodel.VelmetroViewModel
import logging.AppLog
import app.velmetro.viewmodel.BottomSheetRoute
import app.navigation.DefaultNavigationCallback
import app.navigation.PendingNavigation
import app.navigation.ReturnRoute
import app.payment2.CardPaymentRepository
import app.payments.model.CardModel
import app.usecase.NoOpConfigurer
import kotlin.jvm.internal.FunctionReferenceImpl
import phoneauth.LoginRoute
import app.stations.DelegatingAction
import wash.presentation.WashViewModel

/**
 * gate picks the action, and boundReceiver is cast to the type that gate expects, so a gate paired
 * with the wrong receiver throws ClassCastException.
 */
class VelmetroCallbacks(
    arity: Int,
    bank: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val gate: Int,
) : FunctionReferenceImpl(arity, bank, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        val noOp = NoOpConfigurer
        val bank = boundReceiver
        when (gate) {
            // Gate 0 is the closeBottomSheet reference the fleet card sheet passes in.
            0 -> (bank as VelmetroViewModel).closeBottomSheet()
            1 -> {
                val action = bank as WashViewModel
                action.navigator.navigate(action.viewModelScope, AccountRoute.DeleteAccountRoute)
            }
            2 -> {
                val action = bank as DelegatingAction
                action.delegate.navigate(action.viewModelScope, BottomSheetRoute, noOp)
            }
            3 -> (bank as EmailUpdateViewModel).submitEmail()
            4 -> {
                val action = bank as AccountViewModel
                // Sets the pending destination and callback before navigating.
                PendingNavigation.destination = ReturnRoute.Default
                PendingNavigation.callback = DefaultNavigationCallback
                action.repository.navigate(
                    action.viewModelScope,
                    LoginRoute.MigrationRoute,
                    noOp
                )
            }
            else -> (bank as VelmetroViewModel).prepareToFuel()
        }
    }
}
