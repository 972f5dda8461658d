/*
 * Flow collector used by CollectFlagState; it writes each received Boolean into flagState.
 */
package app.nav

import androidx.compose.runtime.MutableState

class UpdateFlagState(
    private val flagState: MutableState<Boolean>
) {
    suspend operator fun invoke(value: Boolean) {
        flagState.value = value
    }
}
