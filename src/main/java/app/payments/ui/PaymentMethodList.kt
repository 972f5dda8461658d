package app.payments.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.payments.model.CardGroup
import app.payments.model.CardModel
import app.qrcode.LabelButton
import app.qrcode.OmniOutlineButton
import theme.LocalAppTypography

/**
 * The wallet's list: a row per card and the "add" tile. Tapping a card opens its sheet; a fleet
 * card's biometry switch shows whether its PIN is kept behind biometry. The tree holds no screen or
 * address for ordering a fleet card, so the list offers no order-card footer and [onOrderCard] is
 * not called.
 */
@Composable
fun MethodListContent(
    enabled: Boolean,
    methods: List<CardModel>,
    biometryData: List<CardGroup>,
    onDeleteMethod: (CardModel) -> Unit,
    onRenameMethod: (CardModel) -> Unit,
    onSelectMethod: () -> Unit,
    onDisableBiometry: (CardModel) -> Unit,
    modifier: Modifier,
    onOrderCard: () -> Unit,
) {
    LazyColumn(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        PaymentListBuilder(
            payments = methods,
            footerAction = null,
            groups = biometryData,
            modifier = Modifier.fillMaxWidth().height(150.dp),
            onItemClick = onDeleteMethod,
            onRenameClick = onRenameMethod,
            onSetDefault = onDisableBiometry,
            onAddClick = onSelectMethod,
            isEditable = enabled,
        )(this)
    }
}

/** Whether [card]'s PIN is kept behind biometry; null for cards that keep none. */
fun isDefaultCard(groups: List<CardGroup>, card: CardModel): Boolean? =
    if (card is CardModel.FleetCardEntry) groups.any { it.cardId == card.id } else null

/** A bank card's row: its face, and a button to rename it. */
@Composable
fun EMVCardView(
    model: CardModel.EmvCardEntry,
    modifier: Modifier,
    onClick: (CardModel) -> Unit,
    onRenameClick: (CardModel) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        CardItem(model, { onClick(model) }, modifier)
        LabelButton(stringResource(R.string.card_rename), { onRenameClick(model) }, enabled = true)
    }
}

/**
 * A fleet card's row: its face, a button to rename it and, when [isDefault] is known, the switch
 * that turns off its PIN kept behind biometry.
 */
@Composable
fun BiometryMethodCard(
    item: CardModel.FleetCardEntry,
    isDefault: Boolean?,
    setAsDefault: () -> Unit,
    modifier: Modifier,
    onItemClick: (CardModel) -> Unit,
    onEdit: (CardModel) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        PaymentCards.PaymentCard(item, { onItemClick(item) }, modifier)
        LabelButton(stringResource(R.string.card_rename), { onEdit(item) }, enabled = true)
        if (isDefault != null) {
            BiometryToggleScreen(Modifier.fillMaxWidth(), isDefault, setAsDefault)
        }
    }
}

/** The footer that opens the ordering of a fleet card. */
@Composable
fun AddCardItem(onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        OmniOutlineButton(onClick = onClick, modifier = Modifier.fillMaxWidth().height(56.dp)) {
            Text(stringResource(R.string.order_card_title), style = LocalAppTypography.current.button)
        }
    }
}
