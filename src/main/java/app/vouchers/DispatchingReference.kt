/*
 * Sends a no-argument call to one of five actions, chosen by the id fixed at construction. Each
 * branch casts the bound receiver to the type its action needs, so a receiver of another type
 * makes invoke throw ClassCastException.
 */
package app.vouchers

import androidx.lifecycle.viewModelScope
import app.account.AccountViewModel
import account.ui.LogoutCallbacksConfigurer
import account.ui.MobilityLogoutCallbacksConfigurer
import app.onboarding.OnboardingCallbacksConfigurer
import app.onboarding.signup.OnboardingViewModel
import app.onboarding.model.OnboardingParams
import app.params.LoadParams
import app.params.RefreshParams
import location.permission.RationaleAwarePermissionState
import app.refresh.RefreshingViewModel
import app.usecase.NoOpConfigurer
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound function reference whose target is selected by [id]. */
class DispatchingReference(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val id: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function0<Unit> {

    override fun invoke() {
        // Any id other than 0 to 3 reaches the permission-settings branch.
        when (id) {
            0 -> {
                val voucherViewModel = (receiver as VoucherViewModel)
                val scope = voucherViewModel.viewModelScope
                voucherViewModel.useCase.execute(scope, LoadParams, NoOpConfigurer)
            }
            1 -> {
                // This branch passes RefreshParams where branch 0 passes LoadParams.
                val refreshingViewModel = (receiver as RefreshingViewModel)
                val scope = refreshingViewModel.viewModelScope
                refreshingViewModel.useCase.execute(scope, RefreshParams, NoOpConfigurer)
            }
            2 -> {
                val accountViewModel = (receiver as AccountViewModel)
                val scope = accountViewModel.viewModelScope
                // The account load and the session start both run in the same viewModelScope, so
                // clearing the view model cancels both together. The load is started first.
                accountViewModel.useCase.execute(scope, LoadParams, LogoutCallbacksConfigurer)
                val sessionScope = accountViewModel.viewModelScope
                accountViewModel.sessionUseCase.start(sessionScope, MobilityLogoutCallbacksConfigurer)
            }
            3 -> {
                val onboardingViewModel = (receiver as OnboardingViewModel)
                val confirmed = true
                val params = OnboardingParams(confirmed, confirmed)
                val callbacks = OnboardingCallbacksConfigurer(onboardingViewModel)
                // Unlike the other branches, this one uses the view model's own scope property.
                // The proceed method is called right after execute is invoked, and the callbacks
                // are bound to the same view model.
                onboardingViewModel.useCase.execute(onboardingViewModel.scope, params, callbacks)
                onboardingViewModel.proceed()
            }
            else -> {
                val state = (receiver as RationaleAwarePermissionState)
                state.openSettings()
            }
        }
    }
}
