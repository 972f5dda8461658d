// Part of the backend replacement (see Backend.kt): car wash products ("wash/..."), from the tables
// "wash_offers" (each wash station's products and, when set, the error it answers purchases with)
// "wash_products" (what each account bought) and "legacy_wash_products" (what was bought in the old app,
// by licence plate, until moved). The station's position comes from "stations".
package se.q8.backend

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlin.math.cos
import kotlin.math.pow
import okhttp3.mockwebserver.MockResponse

/**
 * Purchases run through washOffer, which finds the path's station row and a product in its
 * singleWash or subscriptions lists, or else answers with that row's error. An EMV purchase takes
 * two calls: initiate records a pending row in wash_transactions, and start accepts it only for
 * the same product id, drops it and calls purchase; fleetcard buys at once when a pin is given.
 * purchase appends a row to wash_products whose id is the table size plus one, and product answers
 * go through publicProduct, a copy without accountId. wash/offers picks the offer row whose
 * station lies nearest and ranks rows with no station last.
 */
val washRoutes: List<Route> = routes {
    get("wash/offers") { call ->
        val latitude = call.query("latitude")?.toDoubleOrNull() ?: return@get error(400, "latitude missing")
        val longitude = call.query("longitude")?.toDoubleOrNull() ?: return@get error(400, "longitude missing")
        call.state.table("wash_offers").minByOrNull { offers ->
            val location = call.state.find("stations", offers.path("stationId").asText())?.path("location")
            if (location == null) Double.MAX_VALUE else {
                val dLat = location.path("latitude").asDouble() - latitude
                val dLon = (location.path("longitude").asDouble() - longitude) * cos(Math.toRadians(latitude))
                dLat.pow(2) + dLon.pow(2)
            }
        }?.let { ok(mapOf("stationId" to it.path("stationId"), "offers" to it.path("offers"))) }
            ?: error(404, "No wash stations")
    }
    get("wash/products") { call ->
        withAccount(call) { accountId ->
            val limit = call.query("limit")?.toIntOrNull() ?: Int.MAX_VALUE
            ok(call.state.table("wash_products").filter { it.path("accountId").asText() == accountId }
                .sortedByDescending { Instant.parse(it.path("date").asText()) }
                .take(limit).map { it.publicProduct() })
        }
    }
    get("wash/{stationId}/{productId}/paymentInfo") { call ->
        withAccount(call) {
            washOffer(call, call.param("productId").toLong()) { _, product ->
                ok(mapOf("price" to (product.path("campaign").path("price").takeIf { !it.isMissingNode } ?: product.path("price"))))
            }
        }
    }
    post("wash/{stationId}/emv/initiate") { call ->
        withAccount(call) {
            washOffer(call, call.body.path("product").asLong()) { _, _ ->
                val transaction = json.createObjectNode()
                    .put("merchantId", "omni-wash")
                    .put("isTestEnv", true)
                    .put("transactionId", UUID.randomUUID().toString())
                call.state.table("wash_transactions") += transaction.deepCopy()
                    .put("product", call.body.path("product").asLong())
                    .put("licensePlate", call.body.path("licensePlate").asText())
                ok(transaction)
            }
        }
    }
    post("wash/{stationId}/emv/start") { call ->
        withAccount(call) { accountId ->
            washOffer(call, call.body.path("product").asLong()) { type, product ->
                val pending = call.state.find("wash_transactions", call.body.path("transactionId").asText(), "transactionId")
                    ?.takeIf { it.path("product").asLong() == product.path("id").asLong() }
                    ?: return@washOffer error(400, "Unknown transaction")
                call.state.table("wash_transactions").remove(pending)
                ok(purchase(call, accountId, type, product, pending.path("transactionId").asText()).publicProduct())
            }
        }
    }
    post("wash/{stationId}/fleetcard") { call ->
        withAccount(call) { accountId ->
            washOffer(call, call.body.path("product").asLong()) { type, product ->
                if (call.body.path("pin").asText().isEmpty()) return@washOffer error(400, "PIN missing")
                ok(purchase(call, accountId, type, product, UUID.randomUUID().toString()).publicProduct())
            }
        }
    }
    post("wash/products/{transactionId}/cancel") { call ->
        ownProduct(call) { product ->
            (product.path("subscription") as? ObjectNode)?.put("isCancelled", true)
                ?: return@ownProduct error(400, "Not a subscription")
            ok(product.publicProduct())
        }
    }
    post("wash/migrate") { call ->
        withAccount(call) { accountId ->
            val plate = call.body.path("licensePlate").asText().filter { it.isLetterOrDigit() }.uppercase()
            val legacy = call.state.table("legacy_wash_products")
            val moving = legacy.filter { it.path("licensePlate").asText() == plate }
            legacy.removeAll(moving)
            ok(moving.map { old ->
                val moved = old.deepCopy().put("id", call.state.table("wash_products").size + 1L).put("accountId", accountId)
                listOf("singleWash", "subscription").forEach { (moved.path(it) as? ObjectNode)?.put("state", "MIGRATED") }
                call.state.table("wash_products") += moved
                moved.publicProduct()
            })
        }
    }
    patch("wash/products/{transactionId}") { call ->
        ownProduct(call) { product -> ok(product.put("cardId", call.body.path("cardId").asText()).publicProduct()) }
    }
}

/** The product of the path's station, with its type; or the station's error when its row has one. */
private fun washOffer(call: Call, productId: Long, block: (String, JsonNode) -> MockResponse): MockResponse {
    val station = call.state.find("wash_offers", call.param("stationId"), "stationId")
        ?: return error(404, "No wash at station ${call.param("stationId")}")
    val failure = station.path("error")
    if (!failure.isMissingNode) {
        return error(failure.path("httpCode").asInt(400), failure.path("message").asText(), failure.path("statusCode").asInt())
    }
    val offers = station.path("offers")
    offers.path("singleWash").firstOrNull { it.path("id").asLong() == productId }?.let { return block("SINGLE_WASH", it) }
    offers.path("subscriptions").firstOrNull { it.path("id").asLong() == productId }?.let { return block("SUBSCRIPTION", it) }
    return error(404, "No product $productId")
}

private fun ownProduct(call: Call, block: (ObjectNode) -> MockResponse): MockResponse = withAccount(call) { accountId ->
    call.state.find("wash_products", call.param("transactionId"), "transactionId")
        ?.takeIf { it.path("accountId").asText() == accountId }
        ?.let(block) ?: error(404, "No product ${call.param("transactionId")}")
}

private fun purchase(call: Call, accountId: String, type: String, product: JsonNode, transactionId: String): ObjectNode {
    val now = Instant.now()
    val purchased = json.createObjectNode()
        .put("id", call.state.table("wash_products").size + 1L)
        .put("cardId", call.body.path("cardId").asText())
        .put("transactionId", transactionId)
        .put("name", product.path("name").asText())
        .put("type", type)
        .put("date", now.toString())
        .put("licensePlate", call.body.path("licensePlate").asText())
        .put("accountId", accountId)
    purchased.set<JsonNode>("price", product.path("price"))
    if (type == "SUBSCRIPTION") {
        purchased.putObject("subscription")
            .put("id", UUID.randomUUID().toString())
            .put("state", "VALID")
            .put("usedCount", 0)
            .put("expiryDate", now.plus(30, ChronoUnit.DAYS).toString())
            .put("isCancelled", false)
    } else {
        purchased.putObject("singleWash").put("state", "VALID")
    }
    call.state.table("wash_products") += purchased
    return purchased
}

private fun ObjectNode.publicProduct(): ObjectNode = deepCopy().apply { remove("accountId") }
