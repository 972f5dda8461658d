package app.velmetro.ui

import account.bankid.AccountRoute
import account.ui.AccountViewModel
import account.ui.EmailUpdateViewModel
import androidx.lifecycle.viewModelScope
import app.velmetro.viewmodel.EmvVelmetroCallback
import app.velmetro.viewmodel.VelmetroDestination
import app.velmetro.viewmodel.VelmetroViewModel
import app.logging.AppLog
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
 * Runs one of several zero-argument actions on a bound receiver, chosen by gate. The actions are:
 * closing the velmetro sheet, navigating to account deletion, opening a bottom-sheet route,
 * submitting an email, going to the login migration route, or preparing velmetro for the selected
 * pump. The receiver is cast to the type each gate expects, so a receiver of the wrong type throws
 * ClassCastException. Each navigation runs in the receiver's viewModelScope, and all but gate 1
 * pass NoOpConfigurer.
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
        // boundReceiver is the receiver handed to the base constructor as bank.
        val bank = boundReceiver
        // gate is fixed at construction, so a given instance always takes the same branch.
        when (gate) {
            // Gate 0 closes the sheet without checking any selection.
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
            else -> {
                // Any gate outside 0 to 4 prepares velmetro. Pump, station and payment method must
                // all be selected; the first missing one is logged and the call returns without
                // side effects.
                val viewModel = bank as VelmetroViewModel
                val pump = viewModel.getSelectedPump() ?: run {
                    AppLog.warn("Selected pump is null! Cannot prepare to fuel!")
                    return
                }
                val targetReceipt = viewModel.getSelectedReceipt() ?: run {
                    AppLog.warn("Selected station is null! Cannot prepare to fuel!")
                    return
                }
                val method = viewModel.getSelectedPaymentMethod() ?: run {
                    AppLog.warn("Selected payment method is null! Cannot prepare to fuel!")
                    return
                }

                when {
                    // EMV cards start card registration at once, using the view model's event flow
                    // and effect channel. Fleet cards only open their bottom sheet, where PIN and
                    // vehicle data are collected before velmetro. Any other method type does
                    // nothing.
                    method is CardModel.EmvCardEntry -> {
                        // The request hands the view model's eventFlow and effectChannel to
                        // registration along with the selected station, pump and card.
                        val request = CardPaymentRepository.CardRegistrationRequest(
                            targetReceipt,
                            pump,
                            method,
                            viewModel.eventFlow,
                            viewModel.effectChannel
                        )
                        // Registration starts in viewModelScope, with EmvVelmetroCallback bound to
                        // the same view model.
                        viewModel.cardPaymentRepository.execute(
                            viewModel.viewModelScope,
                            request,
                            EmvVelmetroCallback(viewModel)
                        )
                    }
                    // No request is made here; FuelRequestHandler reads the selections again when
                    // the sheet is confirmed. Example: a fleet card with pump and station set
                    // navigates to FleetCardBottomSheet, while a fleet card with no pump logs the
                    // pump warning and navigates nowhere.
                    method is CardModel.FleetCardEntry -> {
                        viewModel.navigationDispatcher.navigate(
                            viewModel.viewModelScope,
                            VelmetroDestination.FleetCardBottomSheet,
                            noOp
                        )
                    }
                }
            }
        }
    }
}
