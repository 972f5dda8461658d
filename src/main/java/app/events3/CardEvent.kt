package app.events3

import analytics.AnalyticsEvent
import app.payments.model.CardModel

sealed class CardEvent : AnalyticsEvent(9) {
    data class CardRegistered(val cardClass: CardType, val source: EntrySource) : CardEvent()

    /**
     * The cards the user holds, counted by kind.
     */
    data class CardCount(val cards: List<CardModel>) : CardEvent()

    data class OrderCardEntered(val url: String) : CardEvent()

    enum class CardType(val value: String) { FLEET_CARD("fleetcard"), EMV("emv") }

    /**
     * Where the card list was opened from.
     */
    enum class EntrySource(val value: String) { MY_CARDS("my_cards"), SESSION_FLOW("session_flow") }
}
