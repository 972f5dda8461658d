/*
 * Wraps a FocusRequester as a suspending function of a CoroutineScope that requests focus when run
 * and ignores the scope it is given.
 */
package app.migration.ui

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

internal class PhoneNumberEffect(
    private val keyboardController: FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        keyboardController.requestFocus()
    }
}
