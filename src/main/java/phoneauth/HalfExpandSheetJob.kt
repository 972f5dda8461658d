package phoneauth

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

// half expands the sheet where it has that state, else expands it fully
@OptIn(ExperimentalMaterialApi::class)
suspend fun halfExpandSheetJob(
    sheetState: ModalBottomSheetState,
) {
    // The screen creates its sheet with skipHalfExpanded = true, so this opens it fully expanded.
    sheetState.show()
}
