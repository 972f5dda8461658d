// Part of the backend replacement (see Backend.kt): fuelling paid from the app ("fuel/..."), from
// the tables "fuel_stations" (each station's pumps, reservation price and, when set, the error it
// answers with) and "fuel_sessions". The pump is outside this backend: a session stays IN_PROGRESS
// until its row's state is changed, as a test does in place of the pump.
package se.q8.backend

import com.fasterxml.jackson.databind.node.ObjectNode
import java.time.Instant
import java.util.UUID
import okhttp3.mockwebserver.MockResponse

/**
 * Answers fuelling from fuel_stations, fuel_transactions and fuel_sessions. An EMV payment is
 * initiated for a pump, then started with the same transactionId and pump, which turns the pending
 * transaction into an IN_PROGRESS session. A fleet card starts a session at once. Every route
 * except the two station reads needs a bearer token, and sessions are answered without their
 * accountId.
 */
val fuelRoutes: List<Route> = routes {
    get("fuel/status/latest") { call ->
        withAccount(call) { accountId ->
            call.state.table("fuel_sessions").filter { it.path("accountId").asText() == accountId }
                .maxByOrNull { Instant.parse(it.path("date").asText()) }
                ?.let { ok(it.publicSession()) } ?: error(404, "No session")
        }
    }
    get("fuel/status/{transactionId}") { call ->
        withAccount(call) { accountId ->
            call.state.find("fuel_sessions", call.param("transactionId"), "transactionId")
                ?.takeIf { it.path("accountId").asText() == accountId }
                ?.let { ok(it.publicSession()) } ?: error(404, "No session ${call.param("transactionId")}")
        }
    }
    get("fuel/{stationId}") { call ->
        fuelStation(call) { station -> ok(mapOf("pumps" to station.path("pumps"))) }
    }
    get("fuel/{stationId}/paymentInfo") { call ->
        fuelStation(call) { station -> ok(mapOf("reservationPrice" to station.path("reservationPrice"))) }
    }
    post("fuel/{stationId}/emv/initiate") { call ->
        withAccount(call) {
            fuelStation(call) { station ->
                pump(station, call.body.path("pump").asText()) ?: return@fuelStation error(400, "Unknown pump")
                val transaction = json.createObjectNode()
                    .put("merchantId", "omni-fuel")
                    .put("isTestEnv", true)
                    .put("transactionId", UUID.randomUUID().toString())
                call.state.table("fuel_transactions") += transaction.deepCopy()
                    .put("pump", call.body.path("pump").asText())
                    .put("cardId", call.body.path("cardId").asText())
                ok(transaction)
            }
        }
    }
    post("fuel/{stationId}/emv/start") { call ->
        withAccount(call) { accountId ->
            fuelStation(call) { station ->
                val transactionId = call.body.path("transactionId").asText()
                val pending = call.state.find("fuel_transactions", transactionId, "transactionId")
                if (pending == null || pending.path("pump").asText() != call.body.path("pump").asText()) {
                    return@fuelStation error(400, "Unknown transaction")
                }
                call.state.table("fuel_transactions").remove(pending)
                ok(startSession(call, station, accountId, transactionId).publicSession())
            }
        }
    }
    post("fuel/{stationId}/fleetcard") { call ->
        withAccount(call) { accountId ->
            fuelStation(call) { station ->
                if (call.body.path("pin").asText().isEmpty()) return@fuelStation error(400, "PIN missing")
                ok(startSession(call, station, accountId, UUID.randomUUID().toString()).publicSession())
            }
        }
    }
    post("fuel/{stationId}/cancel") { call ->
        withAccount(call) { accountId ->
            val session = call.state.find("fuel_sessions", call.body.path("transactionId").asText(), "transactionId")
                ?.takeIf { it.path("accountId").asText() == accountId && it.path("stationId").asText() == call.param("stationId") }
                ?: return@withAccount error(404, "No session")
            if (session.path("state").asText() == "IN_PROGRESS") session.put("state", "CANCELLED")
            empty()
        }
    }
}

/** Answers with [block] for the account whose access token the request bears, else 401. */
internal fun withAccount(call: Call, block: (String) -> MockResponse): MockResponse {
    val token = call.state.find("tokens", call.bearer.orEmpty(), "accessToken") ?: return error(401, "Unauthorized")
    return block(token.path("accountId").asText())
}

/** The station of the path, or its error when its row has one (statusCode and HTTP code). */
private fun fuelStation(call: Call, block: (ObjectNode) -> MockResponse): MockResponse {
    val station = call.state.find("fuel_stations", call.param("stationId"), "stationId")
        ?: return error(404, "No fuel at station ${call.param("stationId")}")
    val failure = station.path("error")
    if (!failure.isMissingNode) {
        return error(failure.path("httpCode").asInt(400), failure.path("message").asText(), failure.path("statusCode").asInt())
    }
    return block(station)
}

private fun pump(station: ObjectNode, pumpId: String): ObjectNode? =
    station.path("pumps").firstOrNull { it.path("id").asText() == pumpId } as ObjectNode?

private fun startSession(call: Call, station: ObjectNode, accountId: String, transactionId: String): ObjectNode {
    val pump = pump(station, call.body.path("pump").asText())
    val session = json.createObjectNode()
        .put("transactionId", transactionId)
        .put("date", Instant.now().toString())
        .put("state", "IN_PROGRESS")
        .put("stationId", station.path("stationId").asLong())
        .put("currency", station.path("reservationPrice").path("currency").asText())
        .put("amount", 0.0)
        .put("pump", pump?.path("number")?.asText())
        .put("accountId", accountId)
    call.state.table("fuel_sessions") += session
    return session
}

private fun ObjectNode.publicSession(): ObjectNode = deepCopy().apply { remove("accountId") }
