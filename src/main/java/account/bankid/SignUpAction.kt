/*
 * Retry callback that calls MigrationViewModel.signUp again with the phone number, country code,
 * password and two flags captured when it was built.
 */
package account.bankid

internal class SignUpAction(
    private val viewModel: MigrationViewModel,
    private val phoneNumber: String,
    private val countryCode: String,
    private val password: String,
    private val isNewUser: Boolean,
    private val isRetry: Boolean
): Function0<Unit> {
    override fun invoke() {
        viewModel.signUp(phoneNumber, countryCode, password, isNewUser, isRetry)
    }
}
