/*
 * Runs one of six no-argument actions chosen by the id fixed at construction, on the receiver
 * bound through FunctionReferenceImpl. The arity, owner, name and signature arguments only
 * describe the reference. The receiver must have the type that the chosen branch casts to, or
 * invoke throws ClassCastException.
 */
package app.vouchers

import androidx.lifecycle.viewModelScope
import app.account.EmailUpdateParams
import account.ui.EmailUpdateViewModel
import app.account.EmailUpdateViewModel2
import app.params.LoadParams
import location.permission.RationaleAwarePermissionState
import app.session.LogoutUseCase
import app.usecase.NoOpConfigurer
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound function reference whose target is selected by [id]. */
class DispatchingAction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val id: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function0<Unit> {

    override fun invoke() {
        // Ids 0 and 4 run a view model's use case in its viewModelScope with NoOpConfigurer, and
        // ids 1 and 2 both open the permission settings. Any id outside 0 to 4, negative ones
        // included, falls to the logout branch.
        when (id) {
            0 -> {
                val voucherViewModel = (receiver as VoucherViewModel)
                val scope = voucherViewModel.viewModelScope
                voucherViewModel.useCase.execute(scope, LoadParams, NoOpConfigurer)
            }
            1 -> {
                val state = (receiver as RationaleAwarePermissionState)
                state.openSettings()
            }
            2 -> {
                val state2 = (receiver as RationaleAwarePermissionState)
                state2.openSettings()
            }
            3 -> {
                val emailViewModel = receiver as EmailUpdateViewModel
                emailViewModel.submitEmail()
            }
            4 -> {
                val emailViewModel2 = (receiver as EmailUpdateViewModel2)
                val scope = emailViewModel2.viewModelScope
                emailViewModel2.useCase.execute(scope, EmailUpdateParams.Default, NoOpConfigurer)
            }
            else -> {
                val logoutUseCase = (receiver as LogoutUseCase)
                logoutUseCase.invoke()
            }
        }
    }
}
