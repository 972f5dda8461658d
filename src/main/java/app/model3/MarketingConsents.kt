/*
 * Groups six required consent flags, none of which has a default.
 */
package app.model3

data class MarketingConsents(
    val sms: Boolean,
    val email: Boolean,
    val physical: Boolean,
    val push: Boolean,
    val partners: Boolean,
    val socialMedia: Boolean
)
