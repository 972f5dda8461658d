/*
 * Click handler that reads the selected reason when invoked and forwards it to onSubmit; it does
 * nothing while no reason is selected.
 */
package app.wash.feedback

import androidx.compose.runtime.MutableState
import se.q8.mobileapp.features.wash.presentation.feedback.CancellationReasonItem

internal class SubmitSelectedReason(
	private val selectedReasonState: MutableState<CancellationReasonItem?>,
	private val onSubmit: (CancellationReasonItem) -> Unit
) : Function0<Unit> {
	override fun invoke() {
		val value = selectedReasonState.value
		if (value != null) {
			onSubmit(value)
		}
	}
}
