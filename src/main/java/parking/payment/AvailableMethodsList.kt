/*
 * Composable passthrough that renders the given payment methods with MethodSelector, forwarding
 * the modifier, the caller's LazyListState and the selection callback unchanged.
 */
package parking.payment

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.payments.model.CardModel
import app.payments.ui.MethodSelector

@Composable
fun AvailableMethodsList(
    availableMethods: List<CardModel>,
    modifier: Modifier,
    listState: LazyListState,
    onMethodSelected: (CardModel) -> Unit
) {
    MethodSelector(
        availableMethods,
        modifier,
        state = listState,
        onClick = onMethodSelected,
    )
}
