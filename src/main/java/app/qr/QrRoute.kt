package app.qr

import app.migration.bankid.ExternalBankIdQrCodeBottomSheet
import navigation.NavRoute

/** The BankID log-in's QR code: the same sheet as the migration's. */
sealed class QrRoute : NavRoute() {
    data object Screen : QrRoute() {
        override val route: String get() = ExternalBankIdQrCodeBottomSheet.route
    }
}
