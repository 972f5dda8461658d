/*
 * Holds a modifier and, when invoked in composition, renders WashContent with it.
 */
package wash.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ContentWrapper(private val modifier: Modifier) {
    @Composable
    operator fun invoke() {
        WashContent(modifier)
    }
}
