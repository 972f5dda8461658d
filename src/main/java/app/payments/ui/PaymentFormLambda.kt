/*
 * Captures the alert's texts, switch state and callback so ToggleAlertBox can be re-run with the
 * same arguments as a (Composer, Int) function.
 */
package app.payments.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Re-runs the toggle alert box when its scope recomposes.
internal class PaymentFormLambda(
    private val modifier: Modifier,
    private val title: String,
    private val subtitle: String,
    private val checked: Boolean,
    private val enabled: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Flags come from the stored value with bit 1 set to force the call, not from changed.
        val flags = updateChangedFlags(changedFlags or 1)
        BiometryToggleComposables.ToggleAlertBox(
            modifier,
            title,
            subtitle,
            checked,
            enabled,
            onCheckedChange,
            composer,
            flags
        )
    }
}
