/*
 * Shows the empty-stations card at full width with 16dp side padding. A retry action is offered
 * only when the state is a CardPaymentMethod state; any other state passes null and hides the
 * button.
 */
package app.stations.controls

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.UiState

@Composable
internal fun AnimatedScrollerContent(state: UiState<*>) {
    val onAction = (state as? UiState.CardPaymentMethod)?.onRetry
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        StationsEmptyContent(onAction)
    }
}
