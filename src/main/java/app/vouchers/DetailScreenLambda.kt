/*
 * Keeps the arguments of a VoucherBottomSheet call so the Compose runtime can run that composable
 * again by itself. Each run hands over the given Composer and the stored flags with the lowest bit
 * added, so the rerun executes rather than being skipped.
 */
package app.vouchers

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

/** Restarts [VoucherSheetScreens.VoucherBottomSheet] with the captured arguments. */
class DetailScreenLambda(
    private val backStackEntry: NavBackStackEntry,
    private val modifier: Modifier,
    private val contentPadding: PaddingValues,
    private val viewModel: VoucherViewModel,
    private val flags: Int,
) : Function2<Composer?, Int, Unit> {

    override fun invoke(p1: Composer?, p2: Int) {
        VoucherSheetScreens.VoucherBottomSheet(
            backStackEntry,
            modifier,
            contentPadding,
            viewModel,
            p1,
            updateChangedFlags(flags or 1),
        )
    }
}
