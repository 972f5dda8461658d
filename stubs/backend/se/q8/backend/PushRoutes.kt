// Part of the backend replacement (see Backend.kt): the signed-in account's push tokens
// ("user/pushTokens"), kept in the table "push_tokens" with the account and the platform.
package se.q8.backend

val pushRoutes: List<Route> = routes {
    post("user/pushTokens") { call ->
        withAccount(call) { accountId ->
            val token = call.body.path("token").asText()
            if (token.isBlank()) return@withAccount error(400, "No token")
            call.state.table("push_tokens").removeIf { it.path("token").asText() == token }
            call.state.table("push_tokens") += json.createObjectNode().put("accountId", accountId)
                .put("platform", call.body.path("platform").asText()).put("token", token)
            empty()
        }
    }
}
