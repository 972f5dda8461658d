/*
 * Composable lambda that draws the phone code verification screen when mode is 0 and the phone
 * verification screen for any other mode. Both get the captured modifier and view model. The Int
 * argument passed by Compose is ignored in favour of the captured changed flags.
 */
package phoneauth

import account.bankid.MigrationViewModel
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

private class DispatchContentLambda(
    private val modifier: Modifier,
    private val viewModel: MigrationViewModel,
    private val changed: Int,
    private val mode: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        unused: Int,
    ) {
        // Both branches pass the captured flags with their lowest bit set, run through
        // updateChangedFlags.
        when (mode) {
            0 ->
                PhoneCodeVerificationScreen(
                    modifier = modifier,
                    viewModel = viewModel,
                    composer = composer,
                    changed = updateChangedFlags(changed or 1),
                )
            else ->
                PhoneVerificationScreen(
                    modifier = modifier,
                    viewModel = viewModel,
                    composer = composer,
                    changed = updateChangedFlags(changed or 1),
                )
        }
    }
}
