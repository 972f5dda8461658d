package phonemigrationui

import app.navigation.ScreenRoute

/** The steps of the migration via phone number: the number, the email form and the data-loss sheet. */
sealed class PhoneMigrationDestination(name: String) : ScreenRoute(name) {
    data object MigrationViaPhoneForm : PhoneMigrationDestination("migration-phone-form")
    data object MigrationViaPhoneEmailForm : PhoneMigrationDestination("migration-phone-email-form")
    data object MigrationViaPhoneDataLossWarningBottomSheet : PhoneMigrationDestination("migration-phone-data-loss")
}
