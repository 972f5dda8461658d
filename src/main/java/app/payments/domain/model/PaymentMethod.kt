package app.payments.domain.model

import app.payments.model.CardModel

/** The screens' name for a card; its kinds are the [CardModel] entries. */
typealias PaymentMethod = CardModel
