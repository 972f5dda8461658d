package app.wash.feedback

import app.velmetro.model.Pump
import app.velmetro.viewmodel.VelmetroViewModel
import se.q8.mobileapp.features.wash.presentation.feedback.CancellationReasonItem

// Forwards the argument to the receiver's handler chosen by kind.
internal class CancellationReasonInvoker(
	private val receiver: Any,
	private val kind: Int
) : Function1<Any?, Unit> {
	override fun invoke(argument: Any?) {
		// Kind 0 needs a CancellationFeedbackViewModel receiver and a CancellationReasonItem; any
		// other kind casts to VelmetroViewModel and Pump, and a mismatch throws
		// ClassCastException.
		when (kind) {
			0 -> {
				(receiver as CancellationFeedbackViewModel).onSendFeedback(argument as CancellationReasonItem)
			}
			else -> {
				(receiver as VelmetroViewModel).selectPump(argument as Pump)
			}
		}
	}
}
