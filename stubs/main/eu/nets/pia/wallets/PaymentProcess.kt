// Stand-in for the payment processes of the Nets PiA SDK (see eu/nets/pia/PiaSDK.kt).
package eu.nets.pia.wallets

import android.util.Pair
import eu.nets.pia.PiaSDK
import eu.nets.pia.card.CardScheme
import eu.nets.pia.card.CardTokenPaymentRegistration
import eu.nets.pia.card.CardTokenizationRegistration

/**
 * The factories only wrap their arguments in the matching subclass, from which the card contract
 * reads the registration.
 */
sealed class PaymentProcess {
    class CardTokenization(
        val merchant: Pair<String, PiaSDK.Environment>,
        val excludedCardSchemes: Set<CardScheme>,
        val registration: CardTokenizationRegistration,
    ) : PaymentProcess()

    class CardTokenPayment(
        val merchant: Pair<String, PiaSDK.Environment>,
        val tokenId: String,
        val panHash: String,
        val cardDisplay: CardDisplay,
        val prompt: TokenizedCardPrompt,
        val registration: CardTokenPaymentRegistration,
    ) : PaymentProcess()

    companion object {
        @JvmStatic
        fun cardTokenization(
            merchant: Pair<String, PiaSDK.Environment>,
            excludedCardSchemes: Set<CardScheme>,
            registration: CardTokenizationRegistration,
        ): PaymentProcess = CardTokenization(merchant, excludedCardSchemes, registration)

        @JvmStatic
        fun cardTokenPayment(
            merchant: Pair<String, PiaSDK.Environment>,
            tokenId: String,
            panHash: String,
            cardDisplay: CardDisplay,
            prompt: TokenizedCardPrompt,
            registration: CardTokenPaymentRegistration,
        ): PaymentProcess = CardTokenPayment(merchant, tokenId, panHash, cardDisplay, prompt, registration)
    }
}

class CardDisplay private constructor(val scheme: CardScheme) {
    companion object {
        @JvmStatic
        fun card(scheme: CardScheme) = CardDisplay(scheme)
    }
}

class TokenizedCardPrompt private constructor() {
    companion object {
        @JvmStatic
        fun none() = TokenizedCardPrompt()
    }
}
