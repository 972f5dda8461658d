/*
 * Forwards each URL it receives to the view model's openExternalUrl.
 */
package phoneauth

import account.bankid.MigrationViewModel

internal class OpenUrlReference(private val viewModel: MigrationViewModel) : (String) -> Unit {
    override fun invoke(url: String) {
        viewModel.openExternalUrl(url)
    }
}
