/*
 * Packs five zero-argument actions into one Function0. The kind code picks the branch each time
 * invoke runs, and the target is cast to the type that branch needs, so a target that does not
 * match its kind fails with ClassCastException. Kinds 0, 1 and 3 run a side effect and return
 * Unit, kind 2 returns a checked File, and every other kind returns the result of
 * DataHolder.load().
 */
package velmetro.stations.search

import androidx.lifecycle.viewModelScope
import data.DataHolder
import app.velmetro.viewmodel.VelmetroViewModel
import app.migration.bankid.MigrationViaBankIdViewModel
import app.migration.bankid.QrCodeActionsConfigurator
import payment.PaymentSession
import voucher.VoucherViewModel
import java.io.File

// Runs one of several unrelated actions, chosen by kind, on the captured target.
class DispatchLambda(val target: Any, val kind: Int) : Function0<Any?> {
    /**
     * Always builds the kind-3 action on the given view model.
     */
    constructor(viewModel: MigrationViaBankIdViewModel, voucher: VoucherViewModel) : this(
        viewModel,
        3
    )

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val rawTarget = target
                val local = rawTarget as VelmetroViewModel
                local.resetToEntryPoint2(true)
                return Unit
            }

            1 -> {
                val rawTarget = target
                val local = rawTarget as PaymentSession
                local.cancel()
                return Unit
            }

            2 -> {
                val rawTarget = target
                @Suppress("UNCHECKED_CAST")
                val local = rawTarget as () -> File
                // The producer runs on every invoke. Its file is accepted only when the text after
                // the last dot is exactly preferences_pb, so settings.preferences_pb is returned
                // and settings.pb throws IllegalStateException.
                val invoked = local.invoke()
                val extension = invoked.extension
                if (!(extension == "preferences_pb")) {
                    val message = "File extension for file: " + invoked + " does not match required extension for Preferences file: preferences_pb"
                    val illegalArgumentMessage = message.toString()
                    throw IllegalStateException(illegalArgumentMessage)
                }
                return invoked
            }

            3 -> {
                val rawTarget = target
                val local = rawTarget as MigrationViaBankIdViewModel
                val viewModelScope = local.viewModelScope
                val delegateLambda = QrCodeActionsConfigurator(local, null, true)
                // Hands the collection of userDataSource to the view model's viewModelScope, with
                // a QrCodeActionsConfigurator built on the same view model.
                local.userDataSource.collect(viewModelScope, delegateLambda)
                return Unit
            }

            else -> {
                val rawTarget = target
                val local = rawTarget as DataHolder
                // Any kind outside 0–3, negatives included, reaches this branch.
                return local.load()
            }
        }
    }
}
