/*
 * Defines the bottom sheet destinations: the free products sheet fills its route template's
 * argument placeholder with its mode, while the voucher sheet uses its template unchanged.
 */
package app.vouchers

import navigation.NavRoute
import vouchers.VoucherDestination as BottomSheetRoutes

sealed class SheetDestination : NavRoute() {
    data class FreeProductsBottomSheet(
        val detailedMode: Boolean
    ) : SheetDestination() {
        /**
         * With detailedMode true, "{detailedMode}" in the template becomes "true"; lazy builds the
         * string once per instance.
         */
        override val route: String by lazy {
            BottomSheetRoutes.FreeProductsBottomSheet.route.replace(
                "{${NavArguments.argument.name}}",
                detailedMode.toString()
            )
        }
    }

    object VoucherSheet : SheetDestination() {
        override val route
            get() = BottomSheetRoutes.VoucherBottomSheet.route
    }
}
