package app.cards

/** The input of the use case that runs after a card has been added. */
object CardAddedParams
