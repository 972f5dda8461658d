/*
 * Starts phone authentication when invoked. It logs the input, runs phoneUseCase on the owner's
 * phoneRequest if that is set, then switches the state to CardState either way.
 */
package account.bankid

import androidx.lifecycle.viewModelScope
import app.auth.phone.PhoneAuthInit
import app.ui.UiState
import app.usecase.NoOpConfigurer
import logging.AppLog

internal class StartPhoneInitAction(
    private val phoneInitInput: PhoneAuthInit,
    private val owner: MigrationViewModel
) : () -> Unit {

    override fun invoke() {
        AppLog.log("Starting PhoneInit with following input data: %s", phoneInitInput)
        owner.phoneRequest?.let { owner.phoneUseCase.execute(owner.viewModelScope, it, NoOpConfigurer) }
        owner.setState(UiState.CardState<Unit>())
    }
}
