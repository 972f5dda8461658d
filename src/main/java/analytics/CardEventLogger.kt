/*
 * Logs payment card events with parameters: the details of a card registration, a per-type count
 * of the user's cards, and the link opened when ordering a card.
 */
package analytics

import app.payments.model.CardModel
import analytics.AnalyticsEvent
import app.events3.CardEvent
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.reflect.KClass

class CardEventLogger : BaseAnalyticsTracker<CardEvent>() {

	override val base: KClass<CardEvent> = CardEvent::class

	override fun handle(event: AnalyticsEvent) {
		if (event !is CardEvent) {
			return
		}
		when (event) {
			is CardEvent.CardRegistered -> logEvent("card_registered") { params ->
				params.param("card_class", event.cardClass.value)
				// Both parameters send each field's .value, not the field itself.
				params.param(FirebaseAnalytics.Param.SOURCE, event.source.value)
			}
			is CardEvent.CardCount -> logEvent("card_count") { params ->
				params.param("fleetcard",
					event.cards.count { it is CardModel.FleetCardEntry }.toLong())
				params.param("emv",
					event.cards.count { it is CardModel.EmvCardEntry }.toLong())
				// total leaves out only OtherPaymentEntry items, so [fleet, emv, emv, other] gives
				// fleetcard 1, emv 2, total 3.
				params.param("total",
					event.cards.count { it !is CardModel.OtherPaymentEntry }.toLong())
			}
			is CardEvent.OrderCardEntered -> logEvent("order_card_entered") { params ->
				params.param("url", event.url)
			}
		}
	}
}
