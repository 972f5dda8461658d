package analytics

import com.google.firebase.analytics.ParametersBuilder

/** This is a no-op block to satisfy [logEvent] */
internal object NoOpBlock : (ParametersBuilder) -> Unit {

	/**
	 * Leaves the builder empty, so the event is sent with an empty bundle.
	 */
	override fun invoke(params: ParametersBuilder) = Unit
}
