/*
 * Renders a bottom-sheet receipt with a header showing date and time, a total line, an optional
 * card section and an optional share button, and shares the receipt as a PDF. ReceiptScreen
 * connects the share click to ReceiptViewModel. If the view model holds a cached receipt for the
 * same transaction id, its uri goes straight into the view model's uiState as a success. Otherwise
 * historyLoader loads the receipt. PdfLoader watches that uiState, shares the PDF on success and
 * then calls purge, so the click handler or loader writes the state and PdfLoader and the state
 * dialog read it.
 */
package app.receipt

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.payments.model.CardModel
import app.compose.dispose.rememberCoordinator
import app.qrcode.OmniOutlineButton
import app.qrcode.BottomSheetShape
import app.qrcode.showStateDialog
import app.ui.UiState
import ui.UiText
import text.format
import theme.LocalAppColors
import theme.LocalAppTypography
import java.util.Locale
import app.qrcode.OmniCloseButton

@Composable
fun ReceiptStatusIcon(card: CardModel) {
    // Only EMV and fleet entries carry a brand icon; any other card type returns early, so no
    // image is drawn.
    val res = when (card) {
        is CardModel.EmvCardEntry -> card.brand.iconRes
        is CardModel.FleetCardEntry -> card.brand.iconRes
        else -> return
    }
    Image(painter = painterResource(res), contentDescription = null, modifier = Modifier.heightIn(max = 20.dp))
}

@Composable
fun ReceiptScreen(
    uiState: UiText,
    amount: Double,
    currency: String,
    date: String?,
    time: String?,
    card: CardModel?,
    transactionId: String?,
    onCloseClick: () -> Unit,
    receiptVm: ReceiptViewModel,
    modifier: Modifier,
    contentPadding: PaddingValues,
    showShare: Boolean = true,
) {
    // Both PdfLoader and the state dialog below read this same holder, which the share handler
    // writes.
    val receiptUiState = receiptVm.uiState

    ReceiptContent(
        uiState = uiState,
        card = card,
        date = date,
        time = time,
        amount = amount,
        currency = currency,
        onCloseClick = onCloseClick,
        onShareReceiptClick = {
            // Reuse the PDF already fetched for this transaction, otherwise load it.
            if (transactionId != null) {
                val cached = receiptVm.cachedReceipt
                // A cache hit needs a matching transaction id; a cached PDF from another
                // transaction falls through to a fresh load.
                if (cached != null && cached.transactionId == transactionId) {
                    val uri = cached.uri
                    receiptVm.cachedReceipt = CachedReceipt(transactionId, uri)
                    // Setting Success here restarts PdfLoader's effect, so the cached PDF is
                    // shared without loading it again.
                    receiptVm.uiState.value = UiState.Success(uri)
                } else {
                    // The load runs in viewModelScope, so it follows the view model's lifetime
                    // rather than this composition's; ReceiptSheetActions is built for this
                    // transaction id.
                    receiptVm.historyLoader.load(
                        receiptVm.viewModelScope,
                        transactionId,
                        ReceiptSheetActions(receiptVm, transactionId),
                    )
                }
            }
        },
        modifier = modifier,
        contentPadding = contentPadding,
        showShare = showShare,
    )
    // PdfLoader calls purge after each share, which is how a Success gets reset.
    PdfLoader(pdf = receiptUiState.value, pdfResult = receiptVm::purge)
    showStateDialog(receiptUiState.value, emptyArray<UiState<*>>(), {}, null)
}

@Composable
fun ReceiptContent(
    uiState: UiText,
    card: CardModel?,
    date: String?,
    time: String?,
    amount: Double,
    currency: String,
    onCloseClick: () -> Unit,
    onShareReceiptClick: () -> Unit,
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    showShare: Boolean = true,
) {
    Surface(modifier = modifier, shape = BottomSheetShape) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, top = 16.dp, end = 32.dp, bottom = contentPadding.calculateBottomPadding()),
        ) {
            OmniCloseButton(
                onClick = onCloseClick,
                modifier = Modifier.align(Alignment.End).offset(x = 16.dp),
                showBackground = false,
                tint = LocalAppColors.current.background,
            )
            ReceiptHeader(date = date, time = time)
            ReceiptTotal(uiState = uiState, amount = amount, currency = currency)
            Divider(modifier = Modifier.padding(vertical = 28.dp), color = LocalAppColors.current.divider)
            ErrorMessage(card)
            // When showShare is false, both the button and its 64dp spacer are left out, which
            // makes the sheet shorter.
            if (showShare) {
                Spacer(modifier = Modifier.height(64.dp))
                ShareButton(onShareReceiptClick)
            }

            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}

@Composable
fun ReceiptHeader(date: String?, time: String?) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // receipt logo
        Image(
            painter = painterResource(2131231046),
            contentDescription = null,
            modifier = Modifier
                .height(36.dp)
        )
        // The weighted spacer takes all leftover width, which pushes the date and time text to the
        // end of the row.
        Spacer(modifier = Modifier.weight(1f))

        Text(
            text = listOfNotNull(date, time).joinToString("\n"),
            color = LocalAppColors.current.text,
            textAlign = TextAlign.End,
            style = LocalAppTypography.current.body,
        )
    }
}

@Composable
fun ErrorMessage(card: CardModel?) {
    // With no card, neither the message nor the icon row is shown.
    if (card == null) return

    Text(text = stringResource(2131886811), modifier = Modifier.padding(top = 12.dp), style = LocalAppTypography.current.error)
    Row(
        modifier = Modifier.padding(top = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ReceiptStatusIcon(card)

        // If ReceiptStatusIcon draws nothing for this card type, the label appears alone in the
        // row.
        Text(text = card.label, style = LocalAppTypography.current.label)
    }
}

@Composable
fun ShareButton(onClick: () -> Unit) {
    OmniOutlineButton(onClick = onClick, modifier = Modifier.fillMaxWidth().height(56.dp)) {
        Text("Share")
    }
}

@Composable
fun PdfLoader(
    pdf: UiState<*>,
    pdfResult: () -> Unit,
) {
    val context = LocalContext.current
    val coordinatorResolver = rememberCoordinator()
    // Keyed on pdf, so the effect restarts whenever the state changes; states other than Success
    // do nothing.
    LaunchedEffect(pdf) {
        // Share the generated PDF once it is ready, then reset the state.
        if (pdf is UiState.Success<*>) {
            coordinatorResolver.sharePdf(context, pdf)
            // Runs only after sharePdf in the same effect, so the state is reset once the share
            // has been handed off.
            pdfResult()
        }
    }
}

@Composable
fun ReceiptTotal(uiState: UiText, amount: Double, currency: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 48.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(text = uiState.format(), style = LocalAppTypography.current.headline)
        // Two decimals in the device locale: amount 12.5 with currency "EUR" gives "12.50 EUR" in
        // an English locale and "12,50 EUR" in a German one.
        Text(text = "%.2f ".format(Locale.getDefault(), amount) + currency, style = LocalAppTypography.current.headline)
    }
}
