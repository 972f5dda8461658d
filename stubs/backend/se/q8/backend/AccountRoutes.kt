// Part of the backend replacement (see Backend.kt): accounts and their sessions. BankID orders and
// phone codes stand in for the BankID app and the SMS gateway: an order is signed by the seeded
// person with the order's personalNumber after three collects, or fails once its row is marked
// "cancelled" (the user cancelled in the BankID app); a phone code is stored in the
// table phone_codes, where a test reads it as a user reads the SMS.
package se.q8.backend

import com.fasterxml.jackson.databind.node.ObjectNode
import java.util.UUID
import kotlin.random.Random
import okhttp3.mockwebserver.MockResponse

/**
 * Answers the account endpoints from the tables bankid_orders, phone_codes, tokens and customers.
 * Each log-in or sign-up adds a row to tokens, and every user/... route finds its customer through
 * the bearer's access token in signedIn, so a test has to log in before it calls them. A phone
 * log-in for an unknown number stores its token with an empty accountId until auth/phone/signup
 * fills it in.
 */
val accountRoutes: List<Route> = routes {
    post("auth/bankid/init") { call ->
        val order = json.createObjectNode()
            .put("orderRef", UUID.randomUUID().toString())
            .put("autoStartToken", UUID.randomUUID().toString())
            .put("qrStartToken", UUID.randomUUID().toString())
            .put("qrStartSecret", UUID.randomUUID().toString())
            .put("collects", 0)
            .put("personalNumber", call.state.table("customers").first().path("personalNumber").asText())
        call.state.table("bankid_orders") += order
        ok(order.deepCopy().apply { remove(listOf("collects", "personalNumber")) })
    }
    post("auth/bankid/collect") { call ->
        val order = call.state.find("bankid_orders", call.body.path("orderRef").asText(), "orderRef")
            ?: return@post error(400, "Unknown order")
        val collects = order.path("collects").asInt() + 1
        order.put("collects", collects)
        val answer = json.createObjectNode().put("orderRef", order.path("orderRef").asText())
        when {
            order.path("cancelled").asBoolean() -> answer.put("status", "failed").put("hintCode", "userCancel")
            collects == 1 -> answer.put("status", "pending").put("hintCode", "outstandingTransaction")
            collects == 2 -> answer.put("status", "pending").put("hintCode", "userSign")
            else -> {
                val person = call.state.find("customers", order.path("personalNumber").asText(), "personalNumber")
                val signature = "signature-" + order.path("orderRef").asText()
                order.put("signature", signature)
                // Unlike the BankID service, whose collect completes only once the user signs in
                // the BankID app, this completes on the third collect with no user step. Its
                // signature is plain text built from the orderRef, not a signed document, and the
                // login and signup routes later look the order up by that text.
                answer.put("status", "complete").set<ObjectNode>("data", json.createObjectNode().also { data ->
                    data.put("signature", signature).putObject("user")
                        .put("personalNumber", order.path("personalNumber").asText())
                        .put("givenName", person?.path("firstName")?.asText().orEmpty())
                        .put("surname", person?.path("lastName")?.asText().orEmpty())
                })
            }
        }
        ok(answer)
    }
    post("auth/bankid/login") { call ->
        val order = call.state.find("bankid_orders", call.body.path("signature").asText(), "signature")
            ?: return@post error(400, "Unknown signature")
        val customer = call.state.find("customers", order.path("personalNumber").asText(), "personalNumber")
            ?: return@post error(404, "User not found")
        session(call, customer)
    }
    post("auth/bankid/signup") { call ->
        val order = call.state.find("bankid_orders", call.body.path("signature").asText(), "signature")
            ?: return@post error(400, "Unknown signature")
        val personalNumber = order.path("personalNumber").asText()
        if (call.state.find("customers", personalNumber, "personalNumber") != null) {
            return@post error(409, "User already exists")
        }
        val customer = newCustomer(call.state, "", "")
            .put("personalNumber", personalNumber)
            .put("firstName", call.body.path("givename").asText())
            .put("lastName", call.body.path("surename").asText())
        session(call, customer)
    }

    post("auth/phone/init") { call ->
        val phone = call.body.path("phoneNumber").asText()
        if (!phone.matches(Regex("\\+[0-9]{8,15}"))) return@post error(400, "Invalid phone number", 1002)
        val initToken = UUID.randomUUID().toString()
        call.state.table("phone_codes") += json.createObjectNode()
            .put("initToken", initToken).put("phoneNumber", phone).put("code", newCode())
        ok(mapOf("initToken" to initToken))
    }
    post("auth/phone/resend") { call ->
        val row = call.state.find("phone_codes", call.body.path("initToken").asText(), "initToken")
            ?: return@post error(400, "Unknown init token")
        row.put("code", newCode()).put("channel", call.body.path("channel").asText())
        empty()
    }
    post("auth/phone/login") { call ->
        val phone = call.body.path("phoneNumber").asText()
        val sent = call.state.table("phone_codes").lastOrNull { it.path("phoneNumber").asText() == phone }
        if (sent == null || sent.path("code").asText() != call.body.path("verificationCode").asText()) {
            return@post error(400, "Wrong verification code", 1002)
        }
        val customer = call.state.find("customers", phone, "phone")
        val token = "access-" + UUID.randomUUID()
        call.state.table("tokens") += json.createObjectNode().put("accessToken", token)
            .put("accountId", customer?.path("accountId")?.asText().orEmpty()).put("phone", phone)
        ok(mapOf("accessToken" to token, "isNewUser" to (customer == null)))
    }
    post("auth/phone/signup") { call ->
        val token = call.state.find("tokens", call.bearer.orEmpty(), "accessToken")
            ?: return@post error(401, "Unauthorized")
        val phone = call.body.path("phone").asText()
        if (call.state.find("customers", phone, "phone") != null) return@post error(409, "User already exists")
        if (call.state.find("customers", call.body.path("email").asText(), "email") != null) {
            return@post error(400, "Email taken", 1009)
        }
        val customer = newCustomer(call.state, call.body.path("email").asText(), phone)
        token.put("accountId", customer.path("accountId").asText())
        ok(mapOf("customer" to customer))
    }
    post("auth/token/refresh") { call ->
        val row = call.state.find("tokens", call.body.path("refreshToken").asText(), "refreshToken")
            ?: return@post error(401, "Unauthorized")
        val token = "access-" + UUID.randomUUID()
        row.put("accessToken", token)
        ok(mapOf("accessToken" to token, "refreshToken" to row.path("refreshToken").asText()))
    }
    post("auth/logout") { call ->
        call.state.table("tokens").removeIf { it.path("refreshToken").asText() == call.body.path("refreshToken").asText() }
        empty()
    }

    get("user/profile") { call -> signedIn(call) { ok(mapOf("customer" to it)) } }
    patch("user/profile") { call ->
        signedIn(call) { customer ->
            val email = call.body.path("email").asText("")
            if (email.isNotEmpty() && call.state.table("customers").any { it !== customer && it.path("email").asText() == email }) {
                return@signedIn error(400, "Email taken", 1009)
            }
            listOf("firstName" to "firstName", "lastName" to "lastName", "email" to "email", "phoneNumber" to "phone")
                .forEach { (from, to) -> call.body.path(from).takeIf { it.isTextual }?.let { customer.put(to, it.asText()) } }
            if (!customer.path("firstName").asText().all { it.isLetter() || it == ' ' || it == '-' }) {
                return@signedIn error(400, "Invalid name", 1002)
            }
            ok(mapOf("customer" to customer))
        }
    }
    get("user/consents") { call -> signedIn(call) { ok(mapOf("marketing" to it.path("marketing"))) } }
    put("user/consents") { call ->
        signedIn(call) { customer ->
            customer.set<ObjectNode>("marketing", call.body.path("marketing").deepCopy())
            ok(mapOf("marketing" to customer.path("marketing")))
        }
    }
    post("user/membership") { call ->
        signedIn(call) { customer ->
            if (!call.body.path("termsAndConditionConsent").asBoolean() || !call.body.path("privacyPolicyConsent").asBoolean()) {
                return@signedIn error(400, "Consents required")
            }
            customer.putArray("accounts").addObject()
                .put("subAccountId", UUID.randomUUID().toString()).put("status", "ACTIVE")
            ok(mapOf("customer" to customer), 201)
        }
    }
    delete("user") { call ->
        signedIn(call) { customer ->
            call.state.table("customers").remove(customer)
            empty()
        }
    }
    get("countries") { call -> ok(call.state.table("countries")) }
    get("countries/prefixes") { call -> ok(call.state.table("countries").filter { it.path("popular").asBoolean() }) }
    get("user/dashboard") { call ->
        signedIn(call) {
            ok(mapOf("rollingModel" to mapOf("progress" to it.path("rollingProgress").asInt()),
                "vouchers" to mapOf("count" to call.state.table("vouchers").size)))
        }
    }
}

/**
 * No SMS is sent: the six-digit code is only stored, and a draw of 42 becomes "000042". A resend
 * overwrites the code in the same row.
 */
private fun newCode(): String = Random.nextInt(0, 1_000_000).toString().padStart(6, '0')

private fun newCustomer(state: BackendState, email: String, phone: String): ObjectNode {
    val customer = json.createObjectNode()
        .put("accountId", UUID.randomUUID().toString())
        .put("okq8Id", UUID.randomUUID().toString())
        .put("email", email).put("phone", phone).put("firstName", "").put("lastName", "")
        .put("qrCode", Random.nextLong(1_000_000_000L, 9_999_999_999L).toString())
    customer.putObject("marketing").put("email", false).put("phone", false).put("physical", false)
        .put("push", false).put("partners", false).put("socialMedia", false)
    state.table("customers") += customer
    return customer
}

/** A new session for [customer]: its customer object and the tokens, as the log-in answers. */
private fun session(call: Call, customer: ObjectNode): MockResponse {
    val tokens = json.createObjectNode()
        .put("accessToken", "access-" + UUID.randomUUID())
        .put("refreshToken", "refresh-" + UUID.randomUUID())
    call.state.table("tokens") += tokens.deepCopy().put("accountId", customer.path("accountId").asText())
    return ok(mapOf("customer" to customer, "authorization" to tokens))
}

/** Answers with [block] for the customer whose access token the request bears, else 401. */
private fun signedIn(call: Call, block: (ObjectNode) -> MockResponse): MockResponse {
    val token = call.state.find("tokens", call.bearer.orEmpty(), "accessToken")
    val customer = token?.let { call.state.find("customers", it.path("accountId").asText(), "accountId") }
        ?: return error(401, "Unauthorized")
    return block(customer)
}
