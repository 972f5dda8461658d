/*
 * A one-string callback that forwards each received string to viewModel.onCodeChange.
 */
package phoneauth

import account.bankid.MigrationViewModel

class PhoneAuthFunctionReference(private val viewModel: MigrationViewModel) : (String) -> Unit {
           override fun invoke(p1: String) {
                viewModel.onCodeChange(p1)
            }
        }
