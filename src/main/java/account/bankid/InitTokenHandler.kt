/*
 * Receives the init token from a phone-auth start, stores it on the owner and sets a loading
 * state. On a first send it navigates to the migration route in the re-auth flow and to sign-up
 * otherwise. After a resend it only logs.
 */
package account.bankid

import androidx.lifecycle.viewModelScope
import app.ui.UiState
import app.usecase.NoOpConfigurer
import logging.AppLog
import phoneauth.FlowConfig
import phoneauth.LoginRoute

internal class InitTokenHandler(
    private val owner: MigrationViewModel,
    private val codeResent: Boolean,
) : (String) -> Unit {

    override fun invoke(initToken: String) {
        owner.initToken = initToken
        owner.setState(UiState.Loading(null))
        if (codeResent.not()) {
            val route = if (owner.flowConfig == FlowConfig.ReAuthFlow) LoginRoute.MigrationRoute else LoginRoute.SignUpRoute
            owner.navigationHandler.execute(owner.viewModelScope, route, NoOpConfigurer)
        } else {
            AppLog.log("Code resent - skipping navigation to code verification screen.")
        }
    }
}
