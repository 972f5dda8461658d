/*
 * Binds a view-model receiver to a kind number and exposes it as a no-argument callback covering
 * kinds 0 to 7 across seven view-model types. Each invoke casts the receiver to the type for its
 * kind, then either calls a method directly or starts work in that view model's viewModelScope. A
 * receiver of the wrong type for the kind fails with ClassCastException.
 */
package app.velmetro.cancel

import account.bankid.MigrationViewModel
import account.ui.BottomSheetDestination
import account.ui.EditNameViewModel
import account.ui.NavigationViewModel
import androidx.lifecycle.viewModelScope
import app.velmetro.viewmodel.ActionsBuilder
import app.velmetro.viewmodel.VelmetroViewModel
import app.onboarding.OnboardingDestination
import app.onboarding.signup.OnboardingViewModel
import app.payments.ui.PaymentMethodsViewModel2
import app.usecase.NoOpConfigurer
import app.util.Log
import app.payments.ui.MainRoute
import app.vouchers.VoucherFlowCallbacks
import app.vouchers.VoucherViewModel2
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

class ViewModelCallbacks(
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
        // Kinds outside 0..7 reset VelmetroViewModel to its entry point.
        when (kind) {
            0 -> (target as VelmetroViewModel).run {
                // An empty pump state only logs an error and cancels nothing.
                val session = getPumpState()?.getOrNull()
                if (session == null) {
                    Log.error("Cannot cancel velmetro - no session available in view model's state!")
                } else {
                    // Cancellation is handed the session and an ActionsBuilder built around this
                    // same view model.
                    cancelTransactionUseCase.launch(
                        viewModelScope,
                        session,
                        ActionsBuilder(this)
                    )
                }
            }
            1 -> (target as PaymentMethodsViewModel2).fetchTransactions()
            2 -> (target as MigrationViewModel).run {
                // Runs in a coroutine in viewModelScope, so the routine is cancelled when the view
                // model is cleared.
                viewModelScope.launch {
                    switchToSignUpPhoneRoutine()
                }
            }
            3 -> (target as VoucherViewModel2).run {
                // Starts observing the voucher repository in viewModelScope, with
                // VoucherFlowCallbacks bound to this view model receiving its updates.
                voucherRepository.observe(
                    this@run.viewModelScope,
                    VoucherFlowCallbacks(this)
                )
            }
            4 -> (target as MigrationViewModel).run {
                fetchActiveWashesAndContinueEntryPoint()
            }
            5 -> (target as EditNameViewModel).run {
                // Launches eventLogger with MainRoute and no extra configuration, tied to this
                // view model's scope.
                eventLogger.launch(this@run.viewModelScope, MainRoute, NoOpConfigurer)
            }
            6 -> (target as NavigationViewModel).run {
                navigateUseCase.launch(
                    this@run.viewModelScope,
                    BottomSheetDestination.MarketingConsentSheet,
                    NoOpConfigurer
                )
            }
            7 -> (target as OnboardingViewModel).run {
                navigateUseCase.launch(
                    viewModelScope,
                    OnboardingDestination.Reset,
                    NoOpConfigurer
                )
            }
            else -> (target as VelmetroViewModel).resetToEntryPoint2()
        }
    }
}
