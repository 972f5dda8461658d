/*
 * Declares the voucher graph's routes and the navigation arguments each one needs.
 */
package vouchers

import androidx.navigation.NamedNavArgument
import app.vouchers.NavArguments
import navigation.NavRoute
import navigation.hideNavigationBar

/** The destinations of the vouchers graph, as app/nav/AppNavGraph registers them. */
sealed class VoucherDestination(override val route: String, val arguments: List<NamedNavArgument> = emptyList()) : NavRoute() {
    object Main : VoucherDestination("vouchers")
    object VoucherBottomSheet : VoucherDestination("vouchers/voucher", listOf(hideNavigationBar))
    /**
     * The placeholder is built from the argument's own name, so the route and its argument list
     * stay in step.
     */
    object FreeProductsBottomSheet : VoucherDestination("vouchers/free_products/{${NavArguments.argument.name}}", listOf(NavArguments.argument, hideNavigationBar))
}
