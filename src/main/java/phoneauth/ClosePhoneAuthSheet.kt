/*
 * Hides the software keyboard when a controller exists, then opens the sheet by launching
 * halfExpandSheetJob in the given scope.
 */
package phoneauth

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class ClosePhoneAuthSheet(
    val keyboardController: SoftwareKeyboardController?,
    val coroutineScope: CoroutineScope,
    val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        // Showing suspends, so invoke returns before the sheet moves.
        coroutineScope.launch {
            halfExpandSheetJob(sheetState)
        }
    }
}
