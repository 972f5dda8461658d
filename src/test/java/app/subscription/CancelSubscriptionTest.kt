/*
 * Binds the wash dependencies to the backend replacement, adds a valid monthly subscription for
 * the first seeded customer, and checks that the cancel button of CancelSubscriptionSheet cancels
 * it at the backend. The sheet's cancel callback calls WashSummaryViewModel.cancelSubscription
 * with the subscription's transaction id, tx-sub.
 */
package app.subscription

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.subscription.ui.CancelSubscriptionSheet
import app.wash.awaitMain
import app.wash.loadWashKoin
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import se.q8.backend.BackendRule
import se.q8.backend.json
import wash.presentation.WashSummaryViewModel

@RunWith(RobolectricTestRunner::class)
class CancelSubscriptionTest {
    @get:Rule(order = 0)
    val backendRule = BackendRule()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Before
    fun setUp() = loadWashKoin(backendRule.backend)

    @Test
    fun theSheetsCancelButtonCancelsTheSubscriptionAtTheBackend() {
        val accountId = backendRule.backend.state.table("customers").first().path("accountId").asText()
        // The purchase belongs to the first customer's account and carries transaction id tx-sub,
        // the one the sheet cancels below.
        val bought = json.createObjectNode().put("id", 1).put("cardId", "card-visa").put("transactionId", "tx-sub").put("name", "Wash every month")
            .put("type", "SUBSCRIPTION").put("date", "2026-12-01T10:00:00Z").put("licensePlate", "ABC123").put("accountId", accountId)
        bought.putObject("price").put("currency", "SEK").put("value", 299.0)
        bought.putObject("subscription").put("id", "s-1").put("state", "VALID").put("usedCount", 0).put("expiryDate", "2027-01-31T10:00:00Z").put("isCancelled", false)
        backendRule.backend.state.table("wash_products") += bought
        val viewModel = GlobalContext.get().get<WashSummaryViewModel>()
        compose.setContent {
            CancelSubscriptionSheet("2027-01-31", "ABC123", viewModel::closeBottomSheet, { viewModel.cancelSubscription("tx-sub") })
        }

        compose.onNodeWithText("Cancel subscription").performClick()
        // Waits until the very node added to the table reports its subscription as cancelled.
        awaitMain { bought.path("subscription").path("isCancelled").asBoolean() }
    }
}
