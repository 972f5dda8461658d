package phonemigrationui

import androidx.navigation.NamedNavArgument
import app.navigation.ScreenRoute
import navigation.hideNavigationBar

/**
 * The steps of the migration via phone number: the start, the number, the email form and the
 * data-loss sheet.
 */
sealed class PhoneMigrationDestination(name: String, arguments: List<NamedNavArgument> = emptyList()) : ScreenRoute(name, arguments) {
    data object Start : PhoneMigrationDestination("migration-phone-start")
    data object MigrationViaPhoneForm : PhoneMigrationDestination("migration-phone-form")
    data object MigrationViaPhoneEmailForm : PhoneMigrationDestination("migration-phone-email-form")
    data object MigrationViaPhoneDataLossWarningBottomSheet : PhoneMigrationDestination("migration-phone-data-loss", listOf(hideNavigationBar))
}
