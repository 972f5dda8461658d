/*
 * Draws the pieces of the app-paid fuelling flow: a header with progress and navigation, pump
 * pickers as a grid and as a list, the confirmation step, and the payment-method sheet. Every
 * composable here is stateless: the caller passes in the selected pump or method and gets each tap
 * back through a callback, so selection and navigation are kept outside. The grid and the list
 * mark the selected pump the same way, comparing each pump to the selected one with data-class
 * equality and framing the match in the primary colour.
 */
package app.velmetro.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.payments.model.CardModel
import app.payments.ui.MethodSelector
import app.qrcode.OmniCloseButton
import app.qrcode.OmniPrimaryButton
import app.velmetro.model.Pump
import app.velmetro.model.PumpStatus
import se.q8.mobileapp.R
import theme.LocalAppColors
import theme.LocalAppTypography

/**
 * The fuel options' header: [title] with the flow's [progress] and a back arrow, [subtitle] (the
 * selected pump), then the step's [content]. With [onHome] a close button leaves the flow.
 */
@Composable
fun VelmetroTopBar(
    subtitle: String,
    title: String,
    progress: Float,
    modifier: Modifier,
    onBack: () -> Unit,
    onHome: (() -> Unit)?,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(modifier = modifier) {
        // Top alignment keeps the close button level with the top of the progress label when the
        // title runs over several lines.
        Row(verticalAlignment = Alignment.Top) {
            // weight(1f) gives the progress column all the width the close button leaves, so the
            // button stays at the far end of the row.
            Column(Modifier.weight(1f)) {
                LabeledProgress(progress, title, NavIcon.Back, onBack)
            }
            // Without onHome no close button is drawn, and the progress takes the whole row.
            if (onHome != null) {
                IconButton(onClick = onHome) {
                    Icon(NavIcon.Close.image, contentDescription = null, tint = LocalAppColors.current.icon)
                }
            }
        }
        Text(
            text = subtitle,
            modifier = Modifier.padding(vertical = 8.dp),
            style = LocalAppTypography.current.subtitle,
            color = LocalAppColors.current.textSecondary,
        )
        // The step's content runs in this Column's scope, so it can use ColumnScope modifiers such
        // as weight.
        content()
    }
}

/** The pumps of the station as a grid of tiles; the selected one is drawn in the primary colour. */
@Composable
fun PumpSelector(
    selectedPump: Pump?,
    pumps: List<Pump>,
    onPumpClick: (Pump) -> Unit,
    modifier: Modifier,
    scrollState: LazyGridState,
) {
    // Fixed(3) gives three equal columns whatever the screen width. For example, seven pumps fill
    // rows of 3, 3 and 1.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = modifier,
        state = scrollState,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Pumps are compared by data-class equality on id and name, so a selected pump kept from
        // an earlier list still matches an equal pump in a reloaded one. With selectedPump null,
        // no tile is highlighted.
        items(pumps) { pump ->
            SelectedItemFrame(
                modifier = Modifier.height(72.dp),
                color = if (pump == selectedPump) LocalAppColors.current.primary else LocalAppColors.current.outline,
                onClick = { onPumpClick(pump) },
            ) {
                Text(pump.name, modifier = Modifier.align(Alignment.Center), style = LocalAppTypography.current.title)
            }
        }
    }
}

/** The pumps of the station as a list, for changing the pump from the confirmation step. */
@Composable
fun PumpList(
    selectedPump: Pump?,
    pumps: List<Pump>,
    onSelect: (Pump) -> Unit,
    modifier: Modifier,
    contentPadding: PaddingValues,
) {
    // contentPadding applies inside the scrolling area, so the first and last rows can scroll
    // clear of the padding.
    LazyColumn(modifier = modifier, contentPadding = contentPadding, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // Same highlight rule as PumpSelector, but drawn as full-width rows 56dp high instead of
        // 72dp grid tiles.
        items(pumps) { pump ->
            SelectedItemFrame(
                modifier = Modifier.fillMaxWidth().height(56.dp),
                color = if (pump == selectedPump) LocalAppColors.current.primary else LocalAppColors.current.outline,
                onClick = { onSelect(pump) },
            ) {
                Text(pump.name, modifier = Modifier.align(Alignment.Center), style = LocalAppTypography.current.body)
            }
        }
    }
}

/**
 * The confirmation step: the pump and the payment method, each of which can be changed, the amount
 * reserved on the card, and the button that starts fuelling.
 */
@Composable
fun PaymentContent(
    pump: Pump,
    pumpStatus: PumpStatus,
    method: CardModel,
    onChangePump: () -> Unit,
    onConfirm: () -> Unit,
    onPaymentInfo: () -> Unit,
    onChangeMethod: () -> Unit,
    modifier: Modifier,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        SelectedLabelFrame(label = pump.name, onClick = onChangePump, modifier = Modifier.fillMaxWidth().height(56.dp))
        // When the method's label is empty, the label falls back: an EMV card shows its number, a
        // fleet card shows its number, and any other method shows an empty string.
        SelectedLabelFrame(
            label = method.label.ifEmpty { (method as? CardModel.EmvCardEntry)?.number ?: (method as? CardModel.FleetCardEntry)?.number.orEmpty() },
            onClick = onChangeMethod,
            modifier = Modifier.fillMaxWidth().height(56.dp),
        )
        // The reservation price and currency go into the string resource as plain format
        // arguments. The Double is not passed through formatPrice here.
        Text(
            text = stringResource(R.string.velmetro_reservation_price, pumpStatus.reservationPrice, pumpStatus.currency),
            style = LocalAppTypography.current.body,
            color = LocalAppColors.current.textPrimary,
        )
        // Tapping this text calls onPaymentInfo. It is a clickable Text styled as a label, not a
        // button.
        Text(
            text = stringResource(R.string.velmetro_payment_info),
            modifier = Modifier.clickable(onClick = onPaymentInfo),
            style = LocalAppTypography.current.clickableLabel,
            color = LocalAppColors.current.actionText,
        )
        // onConfirm only reports the tap; starting the session is left to the caller.
        OmniPrimaryButton(onClick = onConfirm, modifier = Modifier.fillMaxWidth().height(56.dp)) {
            Text(stringResource(R.string.start_velmetro))
        }
    }
}

/**
 * The payment methods to fuel at [pumpName] with: a close button, the pump, then the methods,
 * clickable while [enabled].
 */
@Composable
fun PaymentMethodsContent(
    onDismiss: () -> Unit,
    pumpName: String,
    paddingValues: PaddingValues,
    availableMethods: List<CardModel>,
    enabled: Boolean,
    itemAspectRatio: Float,
    onClick: (CardModel) -> Unit,
) {
    // Only the top and side padding is set here. The bottom inset reaches the list through
    // contentPadding below, so the list can scroll beneath it.
    Column(modifier = Modifier.fillMaxWidth().padding(start = 32.dp, top = 16.dp, end = 32.dp)) {
        // Aligned to the end of the column and drawn without a background.
        OmniCloseButton(onClick = onDismiss, modifier = Modifier.align(Alignment.End), showBackground = false)
        Text(text = pumpName, style = LocalAppTypography.current.title)
        // weight(1f) lets the method list fill the height left under the close button and the pump
        // name. The bottom of paddingValues becomes contentPadding, so the last method can scroll
        // clear of the bottom inset.
        MethodSelector(
            availableMethods = availableMethods,
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentPadding = PaddingValues(top = 16.dp, bottom = paddingValues.calculateBottomPadding()),
            enabled = enabled,
            itemAspectRatio = itemAspectRatio,
            onClick = onClick,
        )
    }
}
