/*
 * A stored composable body for the payment-method sheet: a 32dp-padded column holding an unfilled
 * close button, the headline and the delete/set-default row. All four callbacks and the enabled
 * value are captured at construction.
 */
package app.payments.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.qrcode.ActionButton

internal class PaymentMethodRowContent(
    private val onNavigateBack: () -> Unit,
    private val isEnabled: Boolean,
    private val onDelete: () -> Unit,
    private val onSetDefault: () -> Unit
) : Function2<Composer?, Int, Unit> {
    /**
     * The close button sits at the column's end, moved 16dp right into the padding. The row gets
     * fillMaxWidth plus weight 1f, so in the column it takes the height left after the button and
     * headline. Its 48dp buttons lie within that share.
     */
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) = Column(
        modifier = Modifier.padding(32.dp),
        content = {
            ActionButton(
                onClick = onNavigateBack,
                modifier = Modifier.align(Alignment.End).offset(x = 16.dp, y = 0.dp),
                filled = false,
                tint = LocalAppColors.current.icon
            )
            Text(
                text = stringResource(2131886814),
                style = LocalAppTypography.current.headline
            )
            val modifier: Modifier = Modifier.fillMaxWidth().weight(1f)
            PaymentMethodScreenRow(
                isEnabled = isEnabled,
                onDelete = onDelete,
                onSetDefault = onSetDefault,
                modifier = modifier
            )
        }
    )
}
