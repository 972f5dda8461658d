/*
 * Forwards the email and flag to signUpWithEmail, always passing false as the third argument.
 */
package phoneauth

import account.bankid.MigrationViewModel

internal class SignUpLambda(private val viewModel: MigrationViewModel) : (String, Boolean) -> Unit {
    override fun invoke(email: String, isPostalAddressRequired: Boolean) {
        viewModel.signUpWithEmail(email, isPostalAddressRequired, false)
    }
}
