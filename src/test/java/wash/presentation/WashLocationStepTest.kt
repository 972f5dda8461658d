package wash.presentation

import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import app.account.repository.CurrentUserFlow
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import se.q8.mobileapp.standAt
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.Dispatchers
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import se.q8.backend.BackendRule
import se.q8.mobileapp.LocationGranted
import se.q8.mobileapp.MainActivity
import android.Manifest
import org.robolectric.Shadows.shadowOf
import se.q8.mobileapp.R

/** Signed out and with the location taken back, the wash tile leads to the wash's location step; a log-in begun in the wash ends on its offers. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class WashLocationStepTest {
    private val compose = createEmptyComposeRule(Dispatchers.Main)
    private val backendRule = BackendRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backendRule).around(LocationGranted).around(compose)

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theWashTileAsksForTheLocationFirst() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntilAtLeastOneExists(hasText(app.getString(2131886402)), 30_000)
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(app.getString(2131886404)))
            shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            compose.onNodeWithText(app.getString(2131886404)).performClick()
            // The app's own prompt for the location comes first; put off, the wash's step shows.
            compose.waitUntilAtLeastOneExists(hasText("Not now"), 30_000)
            compose.onNodeWithText("Not now").performClick()
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.share_location_button)), 30_000)
        }
    }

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

    private fun shows(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    @Test
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun aLogInBegunAtAnOffersGetStartedEndsOnTheOffersAndBackLeavesTheFlow() {
        standAt { LatLng(63.399, 13.081) }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntilAtLeastOneExists(hasScrollToNodeAction(), 30_000)
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(app.getString(2131886404)))
            touch(app.getString(2131886404))
            touch("Basic wash")
            touch(app.getString(R.string.get_started))
            waitFor(app.getString(R.string.wash_log_in_sheet_title))
            touch(app.getString(R.string.login_btn_login))
            // The number in Sweden, then the code that the backend sent.
            touch(app.getString(2131886245))
            touch("Sweden")
            compose.onNode(hasSetTextAction()).performTextInput("701234567")
            // The number's button, which has no word.
            touch("")
            waitFor(app.getString(R.string.title_enter_dann_code))
            compose.onNode(hasSetTextAction()).performTextInput(backendRule.backend.state.table("phone_codes").last().path("code").asText())
            touch(app.getString(R.string.button_continue))
            // Signed in, the wash takes the user to its offers, with no phone screen left over them.
            val session = GlobalContext.get().get<CurrentUserFlow>()
            compose.waitUntil(30_000) {
                shadowOf(Looper.getMainLooper()).idle()
                session.currentUser()?.accountId == "a-1001" && shows("Single washes") && !shows(app.getString(R.string.title_enter_dann_code))
            }
            // Back leaves the flow for home, without a phone-number, code or email screen on the way; one more leaves the app.
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            waitFor(app.getString(2131886402))
            compose.waitForIdle()
            listOf("Single washes", app.getString(R.string.title_enter_dann_code), app.getString(R.string.phoneAuth_phone), app.getString(R.string.sign_up_email_label))
                .forEach { text -> assertTrue(text, !shows(text)) }
            it.onActivity { activity ->
                activity.onBackPressedDispatcher.onBackPressed()
                assertTrue(activity.isFinishing)
            }
        }
    }
}
