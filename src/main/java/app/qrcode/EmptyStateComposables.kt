package app.qrcode

import androidx.compose.material.Text
import app.ui.UiState

/**
 * Composable singletons for the empty state.
 */
internal object EmptyStateComposables {

    /**
     * Renders the same placeholder text as emptyStateContent and ignores the state it is given.
     */
    val emptyStateStub: @androidx.compose.runtime.Composable (
        UiState.Empty<Any?>
    ) -> Unit = {
        Text(text = "EMPTY STATE")
    }

    /** Default empty state slot showing a placeholder text. */
    val emptyStateContent: @androidx.compose.runtime.Composable (
        UiState.Empty<Any?>
    ) -> Unit = {
        Text(text = "EMPTY STATE")
    }
}
