package phonemigrationui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.State
import app.migration.ui.DataLossComposable
import app.migration.ui.PhoneFormNavLambda
import app.migration.ui.navGraphComposable

/**
 * The start of the migration via phone (MigrationDataLossScreen): on with the phone number, or to
 * the data-loss warning that lets the user leave the legacy account behind.
 */
fun MigrationStartContent(paddingValuesState: State<PaddingValues>) = DataLossComposable(paddingValuesState)

/** The phone number of the migration (app.migration.ui.PhoneAuthScreen). */
fun MigrationPhoneFormContent(paddingValuesState: State<PaddingValues>) = PhoneFormNavLambda(paddingValuesState)

/** The screens of the phone migration graph that need no padding. */
object PhoneMigrationComposables {
    /** The email of the new account (MigrationEmailForm). */
    val emailForm = navGraphComposable
}
