// Part of the backend replacement (see Backend.kt): routes, the call a route answers, and the
// answers in the backend's JSON shapes (Jackson, as the app reads them).
package se.q8.backend

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import java.time.Instant
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

val json: ObjectMapper = jacksonObjectMapper()
    .registerModule(JavaTimeModule())
    .disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)

/** One endpoint: a method and a path below the version, where `{name}` matches any one segment. */
class Route(val method: String, pattern: String, val handler: (Call) -> MockResponse) {
    private val parts = pattern.split('/').filter { it.isNotEmpty() }

    fun match(method: String, path: List<String>): Map<String, String>? {
        if (method != this.method || path.size != parts.size) return null
        val params = mutableMapOf<String, String>()
        for ((part, segment) in parts.zip(path)) {
            when {
                part.startsWith("{") -> params[part.trim('{', '}')] = segment
                part != segment -> return null
            }
        }
        return params
    }
}

class RouteBuilder {
    val routes = mutableListOf<Route>()
    fun get(pattern: String, handler: (Call) -> MockResponse) { routes += Route("GET", pattern, handler) }
    fun post(pattern: String, handler: (Call) -> MockResponse) { routes += Route("POST", pattern, handler) }
    fun put(pattern: String, handler: (Call) -> MockResponse) { routes += Route("PUT", pattern, handler) }
    fun patch(pattern: String, handler: (Call) -> MockResponse) { routes += Route("PATCH", pattern, handler) }
    fun delete(pattern: String, handler: (Call) -> MockResponse) { routes += Route("DELETE", pattern, handler) }
}

fun routes(block: RouteBuilder.() -> Unit): List<Route> = RouteBuilder().apply(block).routes

/** A request as a route sees it: the API version ("v2"/"v3"), the path parameters and the state. */
class Call(val request: RecordedRequest, val version: String, val params: Map<String, String>, val state: BackendState) {
    val body: JsonNode by lazy { json.readTree(request.body.clone().readUtf8().ifEmpty { "{}" }) }

    fun param(name: String): String = params.getValue(name)

    fun query(name: String): String? = request.requestUrl?.queryParameter(name)

    /** The token of an `Authorization: Bearer <token>` header, if any. */
    val bearer: String? get() = request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()
}

fun ok(body: Any?, code: Int = 200): MockResponse = MockResponse()
    .setResponseCode(code)
    .setHeader("Content-Type", "application/json")
    .setBody(json.writeValueAsString(body))

fun empty(code: Int = 204): MockResponse = MockResponse().setResponseCode(code)

/** The backend's error body (features/core ErrorResponse): statusCode, errorMessage, timestamp. */
fun error(code: Int, message: String, statusCode: Int = code): MockResponse = ok(
    mapOf("statusCode" to statusCode, "errorMessage" to message, "timestamp" to Instant.now(), "transactionId" to null),
    code,
)
