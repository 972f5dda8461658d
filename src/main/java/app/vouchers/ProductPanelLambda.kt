/*
 * Captures the arguments of a bottomSheetContent call, including the loading flag, the current
 * UiState and the retry action, so the Compose runtime can run that call again on its own.
 */
package app.vouchers

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.product.FreeProduct
import app.screens.DelegatingAction
import app.ui.UiState

/** Restarts [FreeProductScreens.bottomSheetContent] with the captured arguments. */
class ProductPanelLambda(
    private val isLoading: Boolean,
    private val uiState: UiState<List<FreeProduct>>,
    private val retry: DelegatingAction,
    private val modifier: Modifier,
    private val contentPadding: PaddingValues,
    private val flags: Int,
) : Function2<Composer?, Int, Unit> {

    override fun invoke(p1: Composer?, p2: Int) {
        // The lowest bit added to the captured flags forces this rerun to execute rather than be
        // skipped.
        FreeProductScreens.bottomSheetContent(
            isLoading,
            uiState,
            retry,
            modifier,
            contentPadding,
            p1,
            updateChangedFlags(flags or 1),
        )
    }
}
