/*
 * Shows a biometry switch in dialog content. BiometryToggleScreen and BiometryToggleItem each
 * choose heading and message strings and pass them to BiometryToggleCard, which gives them and the
 * switch state to AlertBoxContent inside drawDialogContent. The item form keeps the switch enabled
 * and passes the new checked value on.
 */
package app.payments.ui

import app.R
import app.qrcode.drawDialogContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

@Composable
fun BiometryToggleScreen(
    modifier: Modifier,
    enabled: Boolean,
    onDisableBiometry: () -> Unit,
) {
    val title = stringResource(R.string.string_fund_wallet)
    // When enabled is true the message is string_credit_card_reservation, otherwise
    // string_debit_card_reservation.
    val description =
        stringResource(
            if (enabled) R.string.string_credit_card_reservation
            else R.string.string_debit_card_reservation
        )

    // checked and enabled both follow enabled, and the new Boolean is dropped, so each toggle just
    // calls onDisableBiometry.
    BiometryToggleCard(
        modifier = modifier,
        header = title,
        message = description,
        checked = enabled,
        enabled = enabled,
        onToggleBiometry = { onDisableBiometry() },
    )
}

@Composable
fun BiometryToggleCard(
    modifier: Modifier,
    header: String,
    message: String,
    checked: Boolean,
    enabled: Boolean,
    onToggleBiometry: (Boolean) -> Unit,
) {
    drawDialogContent(
        modifier = modifier,
        enabled = false,
        content = {
            AlertBoxContent(
                body = message,
                heading = header,
                checked = checked,
                onCheckedChange = onToggleBiometry,
                enabled = enabled,
            )()
        },
    )
}

@Composable
fun BiometryToggleItem(
    modifier: Modifier,
    checked: Boolean,
    onToggleBiometry: (Boolean) -> Unit,
) {
    val title = stringResource(R.string.string_basic_checking)
    val description = stringResource(R.string.string_add_finger)

    BiometryToggleCard(
        modifier = modifier,
        header = title,
        message = description,
        checked = checked,
        enabled = true,
        onToggleBiometry = onToggleBiometry,
    )
}
