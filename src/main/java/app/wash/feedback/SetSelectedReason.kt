/*
 * Callback object that writes a picked reason into the screen's saveable state, which recomposes
 * the chips and enables submit.
 */
package app.wash.feedback

import androidx.compose.runtime.MutableState
import se.q8.mobileapp.features.wash.presentation.feedback.CancellationReasonItem

internal class SetSelectedReason(
	private val selectedReasonState: MutableState<CancellationReasonItem?>
) : Function1<CancellationReasonItem, Unit> {
	override fun invoke(item: CancellationReasonItem) {
		selectedReasonState.value = item
	}
}
