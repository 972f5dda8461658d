/*
 * Zero-argument function reference whose behaviour depends on kind, and whose receiver's type must
 * match it. Kind 0 logs in again on a PhoneAuthViewModel using its last init token. Kind 1
 * launches EditNameFlow.Default from an EditNameLauncherViewModel. Any other kind sets
 * confirmationPending on a VelmetroViewModel before navigating to MigrationRoute.Screen.
 */
package account.bankid

import androidx.lifecycle.viewModelScope
import app.auth.phone.PhoneLogIn
import app.velmetro.viewmodel.VelmetroViewModel
import app.migration.MigrationRoute
import app.profile.EditNameFlow
import app.profile.EditNameLauncherViewModel
import app.usecase.NoOpConfigurer
import kotlin.jvm.internal.FunctionReferenceImpl

internal class RetryActionRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int
): FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                (receiver as PhoneAuthViewModel).let {
                    // With no stored token, the login still runs, using an empty token.
                    val input = PhoneLogIn(it.lastInitToken ?: "")
                    // PhoneLoginStateBuilder gets the same input object, so its start hook logs
                    // exactly what is sent.
                    it.logInUseCase.launch(
                        it.viewModelScope,
                        input,
                        PhoneLoginStateBuilder(input, it)
                    )
                }
            }
            1 -> {
                (receiver as EditNameLauncherViewModel).repository.launch(
                    (receiver as EditNameLauncherViewModel).viewModelScope,
                    EditNameFlow.Default,
                    NoOpConfigurer
                )
            }
            else -> {
                (receiver as VelmetroViewModel).confirmationPending = true
                (receiver as VelmetroViewModel).navigationDispatcher.launch(
                    (receiver as VelmetroViewModel).viewModelScope,
                    MigrationRoute.Screen,
                    NoOpConfigurer
                )
            }
        }
    }
}
