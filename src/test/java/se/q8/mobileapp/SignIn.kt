package se.q8.mobileapp

import android.os.Looper
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import app.account.repository.CurrentUserFlow
import app.account.repository.CurrentUserFlow.CurrentUserEvent
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import se.q8.backend.BackendRule
import se.q8.backend.json
import se.q8.mobileapp.features.account.domain.model.CurrentUser

/** Signs [user] in: the backend replacement knows its token, and the app's session holds the user. */
fun BackendRule.signIn(user: CurrentUser = CurrentUser(accountId = "a-1001", authToken = "t-1")) {
    backend.state.table("tokens") += json.createObjectNode().put("accessToken", user.authToken).put("accountId", user.accountId)
    GlobalContext.get().get<CurrentUserFlow>().handleEvent(CurrentUserEvent.UpdateEvent(user))
}

/** Waits for [text], running the main looper's queued tasks meanwhile. */
fun ComposeTestRule.waitFor(text: String) = waitUntil(30_000) {
    shadowOf(Looper.getMainLooper()).idle()
    onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
}

/** Touches the first node with [text] at its centre, once it shows. */
fun ComposeTestRule.touch(text: String) {
    waitFor(text)
    waitForIdle()
    onAllNodesWithText(text).onFirst().performTouchInput { click(center) }
}

/** On the account tab, signed in: touches the settings button, the first clickable node beside the tab's title. */
fun ComposeTestRule.openTheAccountSettings() {
    val title = RuntimeEnvironment.getApplication().getString(R.string.account_title)
    waitFor(title)
    onAllNodes(hasClickAction() and hasAnySibling(hasText(title))).onFirst().performTouchInput { click(center) }
}

/** On a phone screen, by touches: the number of the backend's account in Sweden, then the code that the backend sent; returns once the app's session holds that account. */
fun ComposeTestRule.logInByPhone(backendRule: BackendRule) {
    val app = RuntimeEnvironment.getApplication()
    // The number in Sweden, picked from the backend's countries instead of the fallback dial code.
    touch(app.getString(2131886245))
    touch("Sweden")
    onNode(hasSetTextAction()).performTextInput("701234567")
    // The number's button, Get code in both flows.
    touch(app.getString(R.string.phoneAuth_get_code))
    waitFor(app.getString(R.string.title_enter_dann_code))
    onNode(hasSetTextAction()).performTextInput(backendRule.backend.state.table("phone_codes").last().path("code").asText())
    touch(app.getString(R.string.button_continue))
    val session = GlobalContext.get().get<CurrentUserFlow>()
    waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); session.currentUser()?.accountId == "a-1001" }
}

/** Once Home shows, with none of [gone] on it, one back finishes the app. */
fun ComposeTestRule.homeThenBackLeavesTheApp(scenario: ActivityScenario<MainActivity>, vararg gone: String) {
    waitFor(RuntimeEnvironment.getApplication().getString(2131886402))
    waitForIdle()
    gone.forEach { text -> assertTrue(text, onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isEmpty()) }
    scenario.onActivity { activity ->
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
