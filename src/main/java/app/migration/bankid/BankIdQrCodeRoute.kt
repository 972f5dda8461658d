/*
 * Declares the navigation route for the BankID QR code bottom sheet, using the route string of
 * ExternalBankIdQrCodeBottomSheet.
 */
package app.migration.bankid

import navigation.NavRoute

sealed class BankIdQrCodeRoute : NavRoute() {
    data object BankIdQrCodeBottomSheetRoute : BankIdQrCodeRoute() {
        private val bottomSheetRoute = ExternalBankIdQrCodeBottomSheet.route
        override val route: String
            get() = bottomSheetRoute
    }
}
