/*
 * Renders the summary shown after a Velmetro session. showSuccessScreen reads the session from
 * pumpState and derives the liters, unit, cost, completed and cancelled flags and a formatted
 * timestamp. It passes these as plain values to showSuccessContent. That lays out an image, a
 * title and subtitle from showStatusText, the timestamp, the volume and cost, a dismiss button and
 * a view-receipt button in a scrolling column. System back and the dismiss button both call
 * closeSuccessScreen, and the receipt button is enabled only for a completed session.
 */
package app.receipt.success

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.R
import app.velmetro.model.VelmetroSessionStatus
import app.velmetro.viewmodel.VelmetroViewModel
import app.qrcode.OmniPrimaryButton
import app.qrcode.LabelButton
import theme.LocalAppColors
import theme.LocalAppTypography
import app.ui2.formatInstant
import java.util.Locale
import org.koin.androidx.compose.koinViewModel
import navigation.viewModelStoreOwner

@Composable
fun showSuccessScreen(
    modifier: Modifier,
    paddingValues: PaddingValues,
    navBackStackEntry: NavBackStackEntry,
    velmetroViewModel: VelmetroViewModel = koinViewModel(viewModelStoreOwner = viewModelStoreOwner(navBackStackEntry)),
) {
    // The session is null when pumpState holds no value or getOrNull returns null. Every derived
    // value below is keyed on this session, so each recomputes only when the session object
    // changes.
    val session = velmetroViewModel.pumpState.value?.getOrNull()

    // A null session shows 0.0 liters, 0.0 cost and an empty unit.
    val totalLiters = remember(session) { session?.totalLiters ?: 0.0 }
    val unit = remember(session) { session?.unit ?: "" }
    val totalCost = remember(session) { session?.amount ?: 0.0 }

    // receipt is true only for COMPLETED and aborted only for CANCELLED, so a null session makes
    // both false: it shows the success title and disables the receipt button.
    val receipt = remember(session) { session?.state == VelmetroSessionStatus.COMPLETED }
    val aborted = remember(session) { session?.state == VelmetroSessionStatus.CANCELLED }

    // No date is shown while there is no status or the session is still ready.
    val statusText = remember(session) {
        val statusVal = session?.state
        if (session == null || statusVal == null || statusVal == VelmetroSessionStatus.IN_PROGRESS) {
            null
        } else {
            // Any other non-null status, such as COMPLETED or CANCELLED, shows the session
            // timestamp formatted by formatInstant.
            session.timestamp.formatInstant()
        }
    }

    // System back closes the summary as the close button does.
    BackHandler(onBack = velmetroViewModel::closeSuccessScreen)
    showSuccessContent(
        statusText = statusText,
        aborted = aborted,
        totalLiters = totalLiters,
        unit = unit,
        totalCost = totalCost,
        onClose = velmetroViewModel::closeSuccessScreen,
        receipt = receipt,
        onViewReceiptClick = velmetroViewModel::onViewReceiptClick,
        modifier = modifier,
        paddingValues = paddingValues,
    )
}

@Composable
fun showSuccessContent(
    statusText: String?,
    aborted: Boolean,
    totalLiters: Double,
    unit: String,
    totalCost: Double,
    onClose: () -> Unit,
    receipt: Boolean,
    onViewReceiptClick: () -> Unit,
    modifier: Modifier,
    paddingValues: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
) {
    val scrollState = rememberScrollState()
    val horizontalPadding = 32.dp
    Column(modifier = modifier) {
        // This column takes the remaining height through weight(1f) and scrolls vertically, so
        // content taller than the screen stays reachable.
        Column(
            modifier = Modifier.fillMaxWidth().weight(1f).verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_receipt_success),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().padding(horizontalPadding),
                contentScale = ContentScale.Fit,
            )
            showStatusText(aborted, horizontalPadding)
            // Together with the later weighted spacer, this splits any leftover height equally
            // between the gap above the timestamp and the gap above the buttons.
            Spacer(modifier = Modifier.weight(1f))
            // A null timestamp renders as empty text instead of removing the line.
            Text(
                text = statusText ?: "",
                modifier = Modifier.padding(horizontal = horizontalPadding),
                color = LocalAppColors.current.textSecondary,
                style = LocalAppTypography.current.caption,
            )
            Row(
                modifier = Modifier.padding(horizontal = horizontalPadding, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Two decimals with the device locale's separator: 12.5 liters and unit "LTR"
                // give "12.50 LTR" in an English locale.
                Text(
                    text = String.format(Locale.getDefault(), "%.2f ", totalLiters) + unit,
                    style = LocalAppTypography.current.headline,
                )
            }
            // The cost is passed as a format argument, so its number format comes from the
            // payment_collected resource's placeholder.
            Text(
                text = stringResource(R.string.payment_collected, totalCost),
                modifier = Modifier.padding(horizontal = horizontalPadding),
                style = LocalAppTypography.current.subtitle,
            )
            Spacer(modifier = Modifier.weight(1f))
            // This is the dismiss button, labelled by SuccessButtonStyles.buttonStyle; it calls
            // the same onClose that system back triggers.
            OmniPrimaryButton(
                onClick = onClose,
                modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = horizontalPadding),
                content = SuccessButtonStyles.buttonStyle,
            )
            // The receipt button appears in every state; only its enabled flag changes, following
            // the completed flag.
            showActionButton(enabled = receipt, onClick = onViewReceiptClick)
            // Bottom space is the caller's bottom padding plus 40 dp: 24 dp of padding gives 64
            // dp, so the last button stays clear of that padded area.
            Spacer(modifier = Modifier.height(paddingValues.calculateBottomPadding() + 40.dp))
        }
    }
}

@Composable
fun showStatusText(aborted: Boolean, padding: Dp) {
    // A cancelled session pairs the error title with the aborted message; any other case pairs the
    // success title with the thank-you message.
    val (titleRes, subtitleRes) = if (aborted) {
        R.string.error_state to R.string.velmetro_aborted
    } else {
        R.string.receipt_success to R.string.thank_you
    }
    Text(
        text = stringResource(id = titleRes),
        modifier = Modifier.fillMaxWidth().padding(horizontal = padding),
        textAlign = TextAlign.Center,
        style = LocalAppTypography.current.title,
    )
    Text(
        text = stringResource(id = subtitleRes),
        modifier = Modifier.fillMaxWidth().padding(start = padding, top = 4.dp, end = padding),
        color = LocalAppColors.current.textSecondary,
        textAlign = TextAlign.Center,
        style = LocalAppTypography.current.body,
    )
}

/**
 * The ColumnScope receiver lets the button center itself with align, and enabled is handed
 * unchanged to LabelButton.
 */
@Composable
fun ColumnScope.showActionButton(enabled: Boolean, onClick: () -> Unit) {
    LabelButton(
        text = stringResource(id = R.string.view_receipt),
        onClick = onClick,
        modifier = Modifier.padding(top = 24.dp).align(Alignment.CenterHorizontally),
        enabled = enabled,
    )
}
