/*
 * Captures an index and a modifier so that a later invoke() composes ProfileActions with them.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ScreenModifierLambda(
    private val index: Int,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        ProfileActions(index, modifier)
    }
}
