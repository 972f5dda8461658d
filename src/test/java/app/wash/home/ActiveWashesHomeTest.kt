package app.wash.home

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import app.wash.loadWashKoin
import kotlinx.coroutines.Dispatchers
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import se.q8.backend.BackendRule
import se.q8.backend.json
import se.q8.mobileapp.LocationGranted
import se.q8.mobileapp.MainActivity
import se.q8.mobileapp.R

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ActiveWashesHomeTest {
    private val backendRule = BackendRule()
    private val compose = createEmptyComposeRule(Dispatchers.Main)

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backendRule).around(LocationGranted).around(compose)

    @Test
    fun theHomeShowsTheBoughtWashes() {
        loadWashKoin(backendRule.backend)
        backendRule.backend.state.table("wash_products") += json.createObjectNode()
            .put("id", 1).put("cardId", "card-visa").put("transactionId", "w-1").put("name", "Basic wash")
            .put("type", "SINGLE_WASH").put("date", "2026-12-01T10:00:00Z").put("licensePlate", "ABC 123").put("accountId", "a-1001")
            .apply { putObject("price").put("currency", "SEK").put("value", 149.0); putObject("singleWash").put("state", "VALID") }
        val startNewWash = RuntimeEnvironment.getApplication().getString(R.string.start_new_wash)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(30_000) { runCatching { compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Basic wash")) }.isSuccess }
            compose.onNodeWithText("ABC123").assertExists()
            compose.onNodeWithText(startNewWash).assertExists()
        }
    }
}
