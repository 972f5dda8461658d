// Part of the backend replacement (see Backend.kt): the signed-in account's vouchers
// ("user/vouchers/..."), from the table "vouchers" (each row names its accountId; those past their
// expiryDate are no longer active), and the free products that vouchers buy, from "free_products".
package se.q8.backend

import java.time.Instant

val voucherRoutes: List<Route> = routes {
    get("user/vouchers/active") { call ->
        withAccount(call) { accountId ->
            ok(call.state.table("vouchers")
                .filter { it.path("accountId").asText() == accountId }
                .filter { Instant.parse(it.path("expiryDate").asText()).isAfter(Instant.now()) }
                .map { it.deepCopy().apply { remove("accountId") } })
        }
    }
    get("user/vouchers/freeProducts") { call -> withAccount(call) { ok(call.state.table("free_products")) } }
}
