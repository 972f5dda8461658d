package account.bankid

import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import app.account.repository.CurrentUserFlow
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.q8.backend.BackendRule
import se.q8.mobileapp.signIn
import se.q8.mobileapp.LocationGranted
import se.q8.mobileapp.MainActivity
import se.q8.mobileapp.R
import se.q8.mobileapp.features.account.domain.model.CurrentUser

/** The account tab's entries open their screens: log-in and sign-up signed out, the member's screens signed in; a sign-up with a number that has an account logs in and goes home. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AccountTabTest {
    private val compose = createEmptyComposeRule(Dispatchers.Main)
    private val backendRule = BackendRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backendRule).around(LocationGranted).around(compose)

    private val app = RuntimeEnvironment.getApplication()

    /** Waits for [text], running the main looper's queued tasks meanwhile. */
    private fun waitFor(text: String) = compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun touch(text: String) {
        waitFor(text)
        compose.waitForIdle()
        compose.onAllNodesWithText(text).onFirst().performTouchInput { click(center) }
    }

    /** Touches the tab's [entry], waits for [shown] on the screen it opens, and goes back to the tab. */
    private fun ActivityScenario<MainActivity>.opens(entry: Int, shown: String) {
        touch(app.getString(entry))
        waitFor(shown)
        onActivity { it.onBackPressedDispatcher.onBackPressed() }
    }

    @Test
    fun aSignedOutUserLogsInFromTheTab() {
        ActivityScenario.launch(MainActivity::class.java).use {
            touch(app.getString(R.string.tab_account))
            // Both phone screens show the fallback dial code until a country is picked.
            it.opens(R.string.phoneAuth_signup_title, app.getString(2131886245))
            touch(app.getString(R.string.phoneAuth_login_title))
            // The number in Sweden, picked from the backend's countries instead of the fallback dial code.
            touch(app.getString(2131886245))
            touch("Sweden")
            compose.onNode(hasSetTextAction()).performTextInput("701234567")
            // The number's button, which has no word.
            compose.onNodeWithText("").performTouchInput { click(center) }
            waitFor(app.getString(R.string.title_enter_dann_code))
            compose.onNode(hasSetTextAction()).performTextInput(backendRule.backend.state.table("phone_codes").last().path("code").asText())
            touch(app.getString(R.string.button_continue))
            val session = GlobalContext.get().get<CurrentUserFlow>()
            compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); session.currentUser()?.accountId == "a-1001" }
        }
    }

    @Test
    fun aSignUpWithANumberThatHasAnAccountLogsInGoesHomeAndBackLeavesTheApp() {
        ActivityScenario.launch(MainActivity::class.java).use {
            touch(app.getString(R.string.tab_account))
            touch(app.getString(R.string.phoneAuth_signup_title))
            touch(app.getString(2131886245))
            touch("Sweden")
            // The number of the backend's account.
            compose.onNode(hasSetTextAction()).performTextInput("701234567")
            compose.onNodeWithText("").performTouchInput { click(center) }
            waitFor(app.getString(R.string.title_enter_dann_code))
            compose.onNode(hasSetTextAction()).performTextInput(backendRule.backend.state.table("phone_codes").last().path("code").asText())
            touch(app.getString(R.string.button_continue))
            val session = GlobalContext.get().get<CurrentUserFlow>()
            compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); session.currentUser()?.accountId == "a-1001" }
            // Logged in, the user is sent home, with nothing under it: one back leaves the app.
            waitFor(app.getString(2131886402))
            compose.waitForIdle()
            it.onActivity { activity ->
                activity.onBackPressedDispatcher.onBackPressed()
                assertTrue(activity.isFinishing)
            }
        }
    }

    @Test
    fun aSignedInUserOpensTheMembersScreensFromTheTab() {
        backendRule.signIn(CurrentUser(accountId = "a-1001", firstName = "Anna", lastName = "Berg", qrCode = "7001001001", authToken = "t-1"))
        ActivityScenario.launch(MainActivity::class.java).use {
            touch(app.getString(R.string.tab_account))
            waitFor("Anna Berg")
            it.opens(R.string.str_qr_code_instructions_title, app.getString(R.string.str_qr_code_instructions_body))
            it.opens(R.string.vouchers, "Coffee of your choice")
            it.opens(R.string.purchase_list_title, "612")
            it.opens(R.string.onboarding_membership_title, app.getString(R.string.onboarding_membership_button))
            it.opens(R.string.biometry_settings_title, "Everyday card")
            it.opens(R.string.AccountConsentsTitle, app.getString(R.string.AccountViewPrivacyPolicyTitle))
        }
    }
}
