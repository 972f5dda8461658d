/*
 * Records card analytics: a registration with its class and source, a count of the event's cards
 * by kind, and entry into card ordering with its URL. Other event types are ignored.
 */
package app.analytics2

import analytics.AnalyticsEvent
import app.events3.CardEvent
import app.payments.model.CardModel
import kotlin.reflect.KClass

internal class CardEventTracker(private val trackingName: String) : AnalyticsTracker<CardEvent>() {
    override val base: KClass<CardEvent> = CardEvent::class
    override val trackerName: String
        get() = trackingName

    override fun handle(event: AnalyticsEvent) {
        if (event !is CardEvent) return
        val typedEvent = event as CardEvent

        if (typedEvent is CardEvent.CardRegistered) {
            logEvent(eventName = "card_registered") {
                it["card_class"] = typedEvent.cardClass.value
                it["source"] = typedEvent.source.value
            }
        } else if (typedEvent is CardEvent.CardCount) {
            // Counts are Longs taken from the cards list. With one fleet card, one EMV card and
            // one OtherPaymentEntry, the result is fleetcard=1, emv=1 and total=2. total drops
            // only OtherPaymentEntry items, so it also counts kinds that have no count of their
            // own.
            logEvent(eventName = "card_count") {
                it["fleetcard"] = typedEvent.cards.filterIsInstance<CardModel.FleetCardEntry>().size.toLong()
                it["emv"] = typedEvent.cards.filterIsInstance<CardModel.EmvCardEntry>().size.toLong()
                it["total"] = typedEvent.cards.filterNot { card -> card is CardModel.OtherPaymentEntry }.size.toLong()
            }
        } else if (typedEvent is CardEvent.OrderCardEntered) {
            logEvent(eventName = "order_card_entered") {
                it["url"] = typedEvent.url
            }
        }
    }
}
