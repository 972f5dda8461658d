/*
 * A stored composable body that calls PaymentMethodScreenContent with the values captured at
 * construction. The composer is the caller's, and the flags are the stored ones with bit 0 set and
 * passed through updateChangedFlags, rather than the changed argument.
 */
package app.payments.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class PaymentMethodScreenContentLambda(
    private val enabled: Boolean,
    private val onNavigateBack: () -> Unit,
    private val onDelete: () -> Unit,
    private val onSetDefault: () -> Unit,
    private val modifier: Modifier,
    private val flags: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) = PaymentMethodScreenContent(
        enabled = enabled,
        onNavigateBack = onNavigateBack,
        onDelete = onDelete,
        onSetDefault = onSetDefault,
        modifier = modifier,
        composer = composer,
        flags = updateChangedFlags(flags or 0b0001)
    )
}
