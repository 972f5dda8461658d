package phoneauth

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import app.account.repository.CurrentUserFlow
import app.account.repository.CurrentUserFlow.CurrentUserEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import navigation.DestinationBuilderUseCase
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import se.q8.backend.BackendRule
import se.q8.backend.json
import se.q8.mobileapp.LocationGranted
import se.q8.mobileapp.MainActivity
import se.q8.mobileapp.R
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import security.SecurityDestination

/** A signed-in user sent to re-authenticate gets one code on the code screen, and no new screen with another. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ReauthenticationTest {
    private val compose = createEmptyComposeRule(Dispatchers.Main)
    private val backendRule = BackendRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backendRule).around(LocationGranted).around(compose)

    @Test
    fun theCodeScreenSendsOneCode() {
        val app = RuntimeEnvironment.getApplication()
        val codes = backendRule.backend.state.table("phone_codes")
        backendRule.backend.state.table("tokens") += json.createObjectNode().put("accessToken", "t-1").put("accountId", "a-1001")
        GlobalContext.get().get<CurrentUserFlow>().handleEvent(
            CurrentUserEvent.UpdateEvent(CurrentUser(accountId = "a-1001", authToken = "t-1", phone = "+46701234567")))
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.tab_account)), 30_000)
            runBlocking { GlobalContext.get().get<DestinationBuilderUseCase>().execute(SecurityDestination.Reauthenticate) }
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.title_enter_dann_code)), 30_000)
            compose.waitUntil(30_000) { codes.isNotEmpty() }
            // The answer to the code screen's own request opens no second code screen, which would send another.
            runCatching { compose.waitUntil(3_000) { codes.size > 1 } }
        }
        assertEquals(1, codes.size)
    }
}
