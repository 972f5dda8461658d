/*
 * Logs each current navigation destination under the Routing tag at info level.
 */
package account.bankid

import timber.log.Timber

internal class DestinationLogger(
    private val viewModel: BankIdAuthV3ViewModel
): (@ParameterName("destination") NavRoute) -> Unit {

    override fun invoke(destination: NavRoute) {
        Timber.tag("Routing").i("Current destination %s", destination)
    }

}
