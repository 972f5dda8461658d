package app.payments.model

/** The PIN stored for a card behind biometry; an empty PIN means none is stored. */
data class CardGroup(val cardId: String, val pin: String)
