/*
 * Carries the new name sent when a card is updated.
 */
package app.payments.model

data class CardUpdate(val name: CharSequence)
