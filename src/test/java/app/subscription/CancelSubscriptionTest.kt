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
        val bought = json.createObjectNode().put("id", 1).put("transactionId", "tx-sub").put("accountId", accountId)
        bought.putObject("subscription").put("isCancelled", false)
        backendRule.backend.state.table("wash_products") += bought
        val viewModel = GlobalContext.get().get<WashSummaryViewModel>()
        compose.setContent {
            CancelSubscriptionSheet("2027-01-31", "ABC123", viewModel::closeBottomSheet, { viewModel.cancelSubscription("tx-sub") })
        }

        compose.onNodeWithText("Cancel subscription").performClick()
        awaitMain { bought.path("subscription").path("isCancelled").asBoolean() }
    }
}
