/*
 * Holds the arguments for MigrationViaPhoneScreenContent so the screen can be drawn later by
 * invoking this object as a composable. invoke passes all eight stored values positionally, in
 * constructor order.
 */
package app.migration.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.lazy.Country
import app.ui.lazy.UiState

class PhoneNumberScreenLambda(
    private val modifier: Modifier,
    private val padding: PaddingValues,
    private val phoneNumber: String,
    private val country: Country?,
    private val onDone: () -> Unit,
    private val pendingResult: UiState<Unit>,
    private val onBack: () -> Unit,
    private val onPhoneSubmit: (Country, String) -> Unit,
) {

    @Composable
    operator fun invoke() {
        MigrationViaPhoneScreenContent(
            modifier,
            padding,
            phoneNumber,
            country,
            onDone,
            pendingResult,
            onBack,
            onPhoneSubmit,
        )
    }
}
