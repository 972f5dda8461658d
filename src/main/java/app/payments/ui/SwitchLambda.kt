/*
 * Holds the arguments of one call to one of four screens and repeats that call when the composer
 * invokes it, using flags taken from the captured changed value. content and payload are untyped
 * and cast per branch, so each branch needs the pairing shown in invoke or the cast throws.
 */
package app.payments.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import app.subscription.SubscriptionScreens
import app.vouchers.VoucherScreens
import wash.presentation.PurchaseWashProductViewModel
import wash.presentation.WashScreens
import wash.presentation.WashViewModel

// Recomposition lambda shared by four screens; [branch] picks the screen to redraw.
internal class SwitchLambda(
    val changed: Int,
    val branch: Int,
    val modifier: Modifier,
    val content: Any,
    val payload: Any
) : Function2<Composer, Int, Unit> {

    /**
     * Here entry lands in content and viewModel in payload; branch must still be passed, and it
     * has to name a branch that expects those types.
     */
    constructor(
        modifier: Modifier,
        entry: NavBackStackEntry,
        viewModel: ViewModel,
        changed: Int,
        branch: Int
    ) : this(changed, branch, modifier, entry, viewModel)

    override fun invoke(composer: Composer, flags: Int) {
        val updated = updateChangedFlags(changed or 1)
        // Branches 0 to 2 are fixed, and any other value, such as 3, reaches
        // SubscriptionScreens.Content. That screen takes the flags first and the modifier after
        // the entry.
        when (branch) {
            0 -> PaymentMethodsScreen(
                content as String,
                modifier,
                payload as PaymentMethodsViewModel2,
                composer,
                updated
            )
            1 -> VoucherScreens.ActionButtons(
                content as Function0<kotlin.Unit>,
                modifier,
                payload as PaddingValues,
                composer,
                updated
            )
            2 -> WashScreens.VoucherSheet(
                modifier,
                content as NavBackStackEntry,
                payload as PurchaseWashProductViewModel,
                composer,
                updated
            )
            else -> SubscriptionScreens.Content(
                updated,
                composer,
                content as NavBackStackEntry,
                modifier,
                payload as WashViewModel
            )
        }
    }
}
