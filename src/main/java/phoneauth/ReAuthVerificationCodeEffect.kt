/*
 * A suspendable effect that, when invoked, calls viewModel.launchWith with the held activity
 * provider and FlowConfig.ReAuthFlow as the flow.
 */
package phoneauth

import account.bankid.MigrationViewModel
import android.app.Activity
import kotlinx.coroutines.CoroutineScope

class ReAuthVerificationCodeEffect(
        private val viewModel: MigrationViewModel,
        private val activityProvider: () -> Activity,
    ) {
        suspend operator fun invoke(scope: CoroutineScope) {
            viewModel.launchWith(activityProvider, FlowConfig.ReAuthFlow)
        }
    }
