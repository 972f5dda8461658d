package account.bankid

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import se.q8.backend.BackendRule
import se.q8.backend.json
import se.q8.mobileapp.signIn
import se.q8.mobileapp.homeThenBackLeavesTheApp
import se.q8.mobileapp.logInByPhone
import se.q8.mobileapp.openTheAccountSettings
import se.q8.mobileapp.touch
import se.q8.mobileapp.waitFor
import se.q8.mobileapp.LocationGranted
import se.q8.mobileapp.MainActivity
import se.q8.mobileapp.R
import se.q8.mobileapp.features.account.domain.model.CurrentUser

/** The account tab's entries open their screens: log-in and sign-up signed out, the member's screens signed in; a sign-up with a number that has an account logs in and goes home; a log-out leaves the tab signed out, with nothing under it; a refresh the backend refuses is tried once; an email corrected after an invalid one drops the invalid message. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AccountTabTest {
    private val compose = createEmptyComposeRule(Dispatchers.Main)
    private val backendRule = BackendRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backendRule).around(LocationGranted).around(compose)

    private val app = RuntimeEnvironment.getApplication()

    /** Touches the tab's [entry], waits for [shown] on the screen it opens, and goes back to the tab. */
    private fun ActivityScenario<MainActivity>.opens(entry: Int, shown: String) {
        compose.touch(app.getString(entry))
        compose.waitFor(shown)
        onActivity { it.onBackPressedDispatcher.onBackPressed() }
    }

    @Test
    fun aSignedOutUserLogsInFromTheTab() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.touch(app.getString(R.string.tab_account))
            // Both phone screens show the fallback dial code until a country is picked.
            it.opens(R.string.phoneAuth_signup_title, app.getString(2131886245))
            compose.touch(app.getString(R.string.phoneAuth_login_title))
            compose.logInByPhone(backendRule)
        }
    }

    @Test
    fun thePhoneSignUpSwitchesToTheLogInWhoseButtonSaysGetCode() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.touch(app.getString(R.string.tab_account))
            compose.touch(app.getString(R.string.phoneAuth_signup_title))
            // On the sign-up's phone screen, once the tab has gone, its switch button names the log-in.
            compose.waitUntil(30_000) { compose.onAllNodes(hasText(app.getString(R.string.phoneAuth_signup_title))).fetchSemanticsNodes().isEmpty() }
            compose.touch(app.getString(R.string.phoneAuth_login_title))
            compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowLog.getLogsForTag("Routing").any { log -> log.msg == "Route changed: account_graph/phone-log-in" } }
            compose.logInByPhone(backendRule)
        }
    }

    @Test
    fun aSignUpWithANumberThatHasAnAccountLogsInGoesHomeAndBackLeavesTheApp() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.touch(app.getString(R.string.tab_account))
            compose.touch(app.getString(R.string.phoneAuth_signup_title))
            // The number of the backend's account.
            compose.logInByPhone(backendRule)
            // Logged in, the user is sent home, with nothing under it: one back leaves the app.
            compose.homeThenBackLeavesTheApp(it)
        }
    }

    @Test
    fun aSignedInUserOpensTheMembersScreensFromTheTab() {
        backendRule.signIn(CurrentUser(accountId = "a-1001", firstName = "Anna", lastName = "Berg", qrCode = "7001001001", authToken = "t-1"))
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.touch(app.getString(R.string.tab_account))
            compose.waitFor("Anna Berg")
            it.opens(R.string.str_qr_code_instructions_title, app.getString(R.string.str_qr_code_instructions_body))
            it.opens(R.string.vouchers, "Coffee of your choice")
            it.opens(R.string.purchase_list_title, "612")
            it.opens(R.string.onboarding_membership_title, app.getString(R.string.onboarding_membership_button))
            it.opens(R.string.biometry_settings_title, "Everyday card")
            it.opens(R.string.AccountConsentsTitle, app.getString(R.string.AccountViewPrivacyPolicyTitle))
        }
    }

    @Test
    fun aLogOutFromTheSettingsShowsTheTabSignedOutAndBackReachesHome() {
        backendRule.signIn(CurrentUser(accountId = "a-1001", firstName = "Anna", lastName = "Berg", authToken = "t-1"))
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.touch(app.getString(R.string.tab_account))
            compose.waitFor("Anna Berg")
            compose.openTheAccountSettings()
            compose.touch(app.getString(R.string.menu_logout))
            // Signed out on the tab, with no settings under it: one back reaches home, one more leaves the app.
            compose.waitFor(app.getString(R.string.phoneAuth_login_title))
            compose.waitForIdle()
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            compose.homeThenBackLeavesTheApp(it)
        }
    }

    @Test
    fun aDeleteWhoseTokensTheBackendRefusesTriesOneRefreshAndSaysSo() {
        backendRule.signIn(CurrentUser(accountId = "a-1001", authToken = "t-1", refreshToken = "r-1"))
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.touch(app.getString(R.string.tab_account))
            compose.openTheAccountSettings()
            compose.touch(app.getString(R.string.account_info_account))
            compose.touch(app.getString(R.string.delete_account))
            compose.waitFor(app.getString(R.string.delete_account_sheet_title))
            // The session's tokens are no longer valid at the backend: the delete and the refresh are refused.
            backendRule.backend.state.table("tokens").clear()
            compose.touch(app.getString(R.string.lbl_delete))
            compose.waitFor(app.getString(R.string.cancel_error_message))
            val received = backendRule.backend.received.toList()
            assertEquals(1, received.count { it.method == "DELETE" })
            assertEquals(1, received.count { it.path.orEmpty().endsWith("auth/token/refresh") })
        }
    }

    @Test
    fun anEmailCorrectedAfterAnInvalidOneNoLongerSaysItIsInvalid() {
        backendRule.signIn(CurrentUser(accountId = "a-1001", email = "anna.berg@example.com", authToken = "t-1"))
        // Another account holds the corrected address, so the backend refuses it and the sheet stays open.
        backendRule.backend.state.table("customers") += json.createObjectNode().put("accountId", "a-1002").put("email", "erik@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.touch(app.getString(R.string.tab_account))
            compose.openTheAccountSettings()
            compose.touch(app.getString(R.string.account_info_account))
            // The email's edit link, the second of the three.
            compose.waitFor("anna.berg@example.com")
            compose.onAllNodesWithText(app.getString(2131886269))[1].performTouchInput { click(center) }
            compose.waitUntilAtLeastOneExists(hasSetTextAction(), 30_000)
            compose.onNode(hasSetTextAction()).performTextReplacement("anna.berg@")
            compose.touch(app.getString(R.string.save))
            compose.waitFor(app.getString(R.string.error_email_invalid))
            compose.onNode(hasSetTextAction()).performTextReplacement("erik@example.com")
            compose.touch(app.getString(R.string.save))
            compose.waitFor(app.getString(R.string.error_network_request_failed, "4001009"))
            assertTrue(compose.onAllNodes(hasText(app.getString(R.string.error_email_invalid))).fetchSemanticsNodes().isEmpty())
        }
    }
}
