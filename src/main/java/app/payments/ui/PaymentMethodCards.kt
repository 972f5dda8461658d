/*
 * Compose UI for one payment method's bottom sheet. PaymentMethodScreen calls findPaymentMethod
 * with the title and passes plain values and view-model callbacks to PaymentMethodScreenContent,
 * which draws the close button, headline and delete/set-default row. PaymentMethodSurface and
 * PaymentMethodCard form a second path where the caller supplies slot contents and
 * PaymentMethodActions adds the two buttons. State lives in the view model; the only local state
 * is the remembered lookup result.
 */
package app.payments.ui

import app.payments.model.CardModel
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.qrcode.BottomSheetShape
import app.qrcode.OmniPrimaryButton
import app.qrcode.OmniOutlineButton
import app.qrcode.OmniCloseButton
import app.R
import theme.LocalAppColors
import theme.LocalAppTypography
import org.koin.androidx.compose.koinViewModel

/**
 * Places the two slot contents in one constrained box, drawn over each other, above the actions
 * row, with 48dp between them.
 */
@Composable
fun PaymentMethodCard (
    card: CardModel?,
    onDelete: () -> Unit,
    onNavigateBack: () -> Unit,
    outlineButtonContent: @Composable () -> Unit,
    iconPrimaryButtonContent: @Composable () -> Unit,
    modifier: Modifier,
    width: Float
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(48.dp)
    ) {
        BoxWithConstraints {
            outlineButtonContent()
            iconPrimaryButtonContent()
        }
        PaymentMethodActions(onDelete = onDelete, onNavigateBack = onNavigateBack)
    }
}
/**
 * Wraps PaymentMethodCard in a bottom-sheet surface. The system back press calls onNavigateBack,
 * while the card's back button calls onCancel, so the two can differ.
 */
@Composable
internal fun PaymentMethodSurface (
    card: CardModel?,
    onNavigateBack: () -> Unit,
    onDelete: () -> Unit,
    onCancel: () -> Unit,
    outlineButtonContent: @Composable () -> Unit,
    iconPrimaryButtonContent: @Composable () -> Unit,
    modifier: Modifier
) {
    Surface(modifier = modifier, shape = BottomSheetShape) {
        BackHandler(onBack = onNavigateBack)
        PaymentMethodCard(
            card = card,
            onDelete = onDelete,
            onNavigateBack = onCancel,
            outlineButtonContent = outlineButtonContent,
            iconPrimaryButtonContent = iconPrimaryButtonContent,
            modifier = Modifier,
            width = 0.5f
        )
    }
}

/**
 * Two 48dp-high buttons with empty contents: outline calls onDelete, primary calls onNavigateBack.
 * Weight 1f on each splits the row equally after the 16dp gap.
 */
@Composable
fun PaymentMethodActions(
    onDelete: () -> Unit,
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        OmniOutlineButton(onClick = onDelete, modifier = Modifier.height(48.dp).weight(1f)) {}
        OmniPrimaryButton(onClick = onNavigateBack, modifier = Modifier.height(48.dp).weight(1f)) {}
    }
}
@Composable
fun PaymentMethodScreen (
    title: String,
    modifier: Modifier,
    viewModel: PaymentMethodsViewModel = koinViewModel()
) {
    // rememberSaveable runs the lookup only on first composition, and recompositions reuse the
    // stored result rather than looking up again. A null result disables set-default and makes its
    // click do nothing, while delete still calls deleteCard with the title.
    val card = rememberSaveable { mutableStateOf(viewModel.findPaymentMethod(title)) }.value

    // Back press and cancel both go to navigateBack here.
    // Set-default is the list's: it takes the card's PIN out of biometry, so it is enabled while one is kept.
    PaymentMethodScreenContent(
        enabled = card != null && isDefaultCard(viewModel.biometryData.value, card) == true,
        onNavigateBack = viewModel::navigateBack,
        onDelete = { viewModel.deleteCard(title) },
        onSetDefault = { card?.let(viewModel::onDisableBiometry) },
        modifier = modifier,
    )
}

/** The card sheet: a close button, the title, and the row with delete and set-default. */
@Composable
fun PaymentMethodScreenContent(
    enabled: Boolean,
    onNavigateBack: () -> Unit,
    onDelete: () -> Unit,
    onSetDefault: () -> Unit,
    modifier: Modifier,
) {
    // The back handler is registered only while this sheet is composed, and sends back presses to
    // the same callback as the close button.
    Surface(modifier = modifier, shape = BottomSheetShape) {
        BackHandler(onBack = onNavigateBack)
        Column(Modifier.padding(32.dp)) {
            // Aligned to the column's end and moved 16dp right into the 32dp padding, so it sits
            // 16dp from the surface edge.
            OmniCloseButton(
                onClick = onNavigateBack,
                modifier = Modifier.align(Alignment.End).offset(x = 16.dp),
                showBackground = false,
                tint = LocalAppColors.current.icon,
            )
            Text(text = stringResource(2131886814), style = LocalAppTypography.current.headline)
            PaymentMethodScreenRow(
                isEnabled = enabled,
                onDelete = onDelete,
                onSetDefault = onSetDefault,
                modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
            )
        }
    }
}

/** Delete and set-default side by side, as [PaymentMethodActions] lays out its two buttons. */
@Composable
fun PaymentMethodScreenRow(
    isEnabled: Boolean,
    onDelete: () -> Unit,
    onSetDefault: () -> Unit,
    modifier: Modifier,
) {
    // Both buttons take weight 1f, so they split what is left after the 16dp gap: in a 360dp row
    // each is 172dp wide.
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        OmniOutlineButton(onClick = onDelete, modifier = Modifier.height(48.dp).weight(1f)) {
            Text(stringResource(R.string.lbl_delete))
        }
        // Only set-default follows isEnabled; delete is always clickable.
        OmniPrimaryButton(onClick = onSetDefault, modifier = Modifier.height(48.dp).weight(1f), enabled = isEnabled) {
            Text(stringResource(R.string.card_forget_pin))
        }
    }
}
