/*
 * Navigation routes for the phone migration steps, each taking its route string from the phone
 * migration destinations.
 */
package app.migration.ui

import app.navigation.MigrationRoute
import phonemigrationui.PhoneMigrationDestination as MigrationRoutes

/**
 * Sealed, so a when over the steps covers exactly these three.
 */
sealed class MigrationPhoneStep : MigrationRoute() {

    data object Form : MigrationPhoneStep() {
        override val route = MigrationRoutes.MigrationViaPhoneForm.route
    }

    data object EmailFormStep : MigrationPhoneStep() {
        override val route = MigrationRoutes.MigrationViaPhoneEmailForm.route
    }

    data object DataLossWarning : MigrationPhoneStep() {
        override val route: String = MigrationRoutes.MigrationViaPhoneDataLossWarningBottomSheet.route
    }
}
