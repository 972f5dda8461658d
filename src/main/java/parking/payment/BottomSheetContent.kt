/*
 * Lays out the payment method sheet: a close button aligned to the end, a title, and then the
 * methods area, whose rendering for each UiState is delegated to showStateScaffold. Its content
 * lambda receives the method list and builds AvailableMethodsList with a scroll state remembered
 * inside that lambda and the caller's selection callback.
 */
package parking.payment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.payments.model.CardModel
import app.qrcode.showStateScaffold
import theme.LocalAppColors
import theme.LocalAppTypography
import app.ui.UiState
import app.qrcode.OmniCloseButton

@Composable
fun BottomSheetContent(
    methods: UiState<List<CardModel>>,
    onMethodSelected: (CardModel) -> Unit,
    onClose: () -> Unit,
    contentPadding: PaddingValues,
    elevation: Float,
    isVisible: Boolean,
) {
    // The 32 dp side padding applies to every child, which is why the close button needs its
    // offset below.
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 32.dp, top = 16.dp, end = 32.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Pushed into the end padding so it sits closer to the sheet's edge
        OmniCloseButton(
            onClose,
            Modifier.align(Alignment.End).offset(x = 16.dp, y = 0.dp),
            showBackground = false,
            tint = LocalAppColors.current.iconTint,
        )

        Text(
            text = stringResource(R.string.available_methods_title),
            style = LocalAppTypography.current.body,
            modifier = Modifier.padding(top = 4.dp)
        )

        // elevation is used as a height fraction, e.g. 0.5f lets the list fill half the height
        // given to it, and contentPadding is applied inside that area.
        showStateScaffold(
            methods,
            modifier = Modifier.fillMaxSize(),
            content = { availableMethods ->
                AvailableMethodsList(
                    availableMethods = availableMethods,
                    modifier = Modifier.fillMaxHeight(elevation).padding(contentPadding),
                    listState = rememberLazyListState(),
                    onMethodSelected = onMethodSelected,
                )
            }
        )
    }
}
