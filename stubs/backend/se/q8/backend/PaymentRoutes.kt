// Part of the backend replacement (see Backend.kt): the user's payment methods. The table
// payment_methods holds the cards as the app reads them; fleet_cards is the card issuer's register
// that a fleet card is checked against (number and PIN) when it is added; a bank card is added by
// preparing a registration and activating it once the card SDK reports success.
package se.q8.backend

import com.fasterxml.jackson.databind.node.ObjectNode
import java.util.UUID

/**
 * Answers the payment-method endpoints from payment_methods, with no bearer-token check. A bank
 * card appears only after emv/prepare and then emv/activate with the same transactionId. A fleet
 * card is added only when its number and PIN match a row in fleet_cards.
 */
val paymentRoutes: List<Route> = routes {
    get("user/paymentMethods/active") { call -> ok(call.state.table("payment_methods")) }
    get("user/paymentMethods/{cardId}") { call ->
        call.state.find("payment_methods", call.param("cardId"))?.let { ok(it) } ?: error(404, "Card not found")
    }
    patch("user/paymentMethods/{cardId}") { call ->
        val card = call.state.find("payment_methods", call.param("cardId")) ?: return@patch error(404, "Card not found")
        (card.path("data") as? ObjectNode)?.put("customName", call.body.path("customName").asText())
        empty()
    }
    delete("user/paymentMethods/{cardId}") { call ->
        val card = call.state.find("payment_methods", call.param("cardId")) ?: return@delete error(404, "Card not found")
        call.state.table("payment_methods").remove(card)
        empty()
    }
    post("user/paymentMethods/emv/prepare") { call ->
        val transaction = json.createObjectNode()
            .put("merchantId", "12000000")
            .put("isTestEnv", true)
            .put("transactionId", UUID.randomUUID().toString())
        call.state.table("emv_registrations") += transaction
        ok(transaction)
    }
    post("user/paymentMethods/emv/activate") { call ->
        val transactionId = call.body.path("transactionId").asText()
        val registration = call.state.find("emv_registrations", transactionId, "transactionId")
            ?: return@post error(400, "Unknown transaction")
        call.state.table("emv_registrations").remove(registration)
        call.state.table("payment_methods") += json.createObjectNode()
            .put("id", UUID.randomUUID().toString())
            .put("transactionId", transactionId)
            .put("type", "emv_debit")
            .put("provider", "Visa")
            .put("providerId", "token-$transactionId")
            .also { card ->
                card.putObject("data")
                    .put("cardNumber", "**** **** **** " + transactionId.filter { it.isDigit() }.takeLast(4).padStart(4, '0'))
                    .put("expiry", "12/30")
                    .putObject("emv").put("merchantId", registration.path("merchantId").asText())
            }
        empty()
    }
    post("user/paymentMethods/fleetcard") { call ->
        val number = call.body.path("cardNumber").asText()
        val issued = call.state.find("fleet_cards", number, "cardNumber")
            ?: return@post error(400, "Invalid card number", statusCode = 1015)
        if (issued.path("pin").asText() != call.body.path("pin").asText()) {
            return@post error(400, "Wrong PIN", statusCode = 5555)
        }
        val card = json.createObjectNode()
            .put("id", UUID.randomUUID().toString())
            .putNull("transactionId")
            .put("type", "fleet_card")
            .put("provider", issued.path("provider").asText())
            .putNull("providerId")
        card.putObject("data")
            .put("cardNumber", "**** " + number.takeLast(4))
            .put("expiry", issued.path("expiry").asText())
            .set<ObjectNode>("fleetcard", issued.path("fleetcard").deepCopy())
        call.state.table("payment_methods") += card
        ok(card)
    }
}
