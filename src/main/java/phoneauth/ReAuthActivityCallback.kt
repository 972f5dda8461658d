/*
 * A no-argument action that, on each invoke, calls viewModel.launchWith with the held activity
 * provider and a null flow.
 */
package phoneauth

import account.bankid.MigrationViewModel
import android.app.Activity

class ReAuthActivityCallback(
            private val viewModel: MigrationViewModel,
            private val activityProvider: () -> Activity,
        ) : () -> Unit {
                override fun invoke() {
                    viewModel.launchWith(activityProvider, null)
                }
            }
