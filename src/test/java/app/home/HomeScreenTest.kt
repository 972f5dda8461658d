/*
 * Renders HomeScreen against the fake backend, once signed out and once with a bought wash in the
 * backend, and scrolls its list to the texts each case must show. Because the session and the
 * features load on their own threads, waitFor polls in real time instead of relying on Compose
 * idling alone.
 */
package app.home

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import app.wash.loadWashKoin
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.compose.koinViewModel
import org.robolectric.RobolectricTestRunner
import se.q8.backend.BackendRule
import se.q8.backend.json

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    /**
     * Order 0 makes the backend rule the outer one, so the backend is up before composition starts
     * and outlives it.
     */
    @get:Rule(order = 0)
    val backendRule = BackendRule()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private fun list() = compose.onNode(hasScrollAction())

    /** Waits in real time, as the session and the features load on threads of their own. */
    private fun waitFor(condition: () -> Boolean) {
        // Checks every 50 ms and idles Compose in between, failing after 10 s.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Condition still not met after 10 s" }
            Thread.sleep(50)
            compose.waitForIdle()
        }
    }

    @Test
    fun `signed out and without location, home offers log-in, the service tiles and the stations`() {
        compose.setContent { HomeScreen(koinViewModel()) }

        // The signed-out user arrives from the session on a thread of its own.
        waitFor { compose.onAllNodesWithText("Log in").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("0x7f120142").assertExists()
        // The features come last, once they have loaded.
        waitFor { runCatching { list().performScrollToNode(hasText("Show stations")) }.isSuccess }
        list().performScrollToNode(hasText("Looking for a station?"))
        list().performScrollToNode(hasText("0x7f120144"))
    }

    @Test
    fun `signed in, home shows the washes bought under a card that starts a new wash`() {
        loadWashKoin(backendRule.backend)
        // The purchase is attached to the first customer's accountId, so it belongs to the account
        // that the backend holds.
        val accountId = backendRule.backend.state.table("customers").first().path("accountId").asText()
        val bought = json.createObjectNode().put("id", 1).put("cardId", "card-visa").put("transactionId", "tx-1").put("name", "Wash Premium")
            .put("type", "SINGLE_WASH").put("date", "2026-12-01T10:00:00Z").put("licensePlate", "ABC123").put("accountId", accountId)
        bought.putObject("price").put("currency", "SEK").put("value", 199.0)
        backendRule.backend.state.table("wash_products") += bought
        compose.setContent { HomeScreen(koinViewModel()) }

        waitFor { runCatching { list().performScrollToNode(hasText("Wash Premium")) }.isSuccess }
        list().performScrollToNode(hasText("Start a new wash"))
    }
}
