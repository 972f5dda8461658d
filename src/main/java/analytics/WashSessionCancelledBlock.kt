/*
 * Fills fixed parameters for a cancelled wash subscription: category wash, sub-category
 * plate_subscription, and no per-event data.
 */
package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder

internal object WashSessionCancelledBlock : (ParametersBuilder) -> Unit {

	override fun invoke(params: ParametersBuilder) {
		params.param(FirebaseAnalytics.Param.ITEM_CATEGORY, "wash")
		params.param(FirebaseAnalytics.Param.ITEM_CATEGORY2, "plate_subscription")
	}
}
