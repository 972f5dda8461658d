package app.util

import app.model3.MarketingConsents
import se.q8.mobileapp.features.account.data.network.ConsentsEntity

/** The server's "phone" channel is the app's sms consent. */
fun ConsentsEntity.toMarketingConsents(): MarketingConsents = with(marketing) {
    MarketingConsents(
        sms = phone,
        email = email,
        physical = physical,
        push = push,
        partners = partners,
        socialMedia = socialMedia,
    )
}
