/*
 * Launches the app against the BackendRule backend and checks that touches land on buttons in the
 * stations' filter sheet, a fuel onboarding screen, and the account tab under the settings. touch
 * waits for a text, lets the UI settle, then clicks at the node's centre through touch input. The
 * hit test therefore decides which node receives the click, and a bar drawn over the button would
 * take the touch instead.
 */
package presentation

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.Dispatchers
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import se.q8.backend.BackendRule
import se.q8.mobileapp.LocationGranted
import se.q8.mobileapp.MainActivity
import se.q8.mobileapp.R
import se.q8.mobileapp.openTheAccountSettings
import se.q8.mobileapp.signIn

/** The tab bar leaves the flows' screens and the sheets: a touch at a button's centre reaches the button. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-mdpi")
class NavigationBarTest {
    private val compose = createEmptyComposeRule(Dispatchers.Main)

    private val backendRule = BackendRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backendRule).around(LocationGranted).around(compose)

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Also matches nodes whose text only contains the string.
     */
    private fun waitFor(text: String) = compose.waitUntilAtLeastOneExists(hasText(text, substring = true), 30_000)

    private fun touch(text: String) {
        waitFor(text)
        // Lets the UI settle so the centre touched is where the node finally rests.
        compose.waitForIdle()
        compose.onNodeWithText(text).performTouchInput { click(center) }
    }

    @Test
    fun theFilterSheetsButtonsTakeATouch() {
        ActivityScenario.launch(MainActivity::class.java).use {
            touch(app.getString(R.string.tab_stations))
            // onNode below fails unless exactly one node matches, so the search field has to be
            // the only editable node.
            compose.waitUntilAtLeastOneExists(hasSetTextAction(), 30_000)
            // The filter button stands right of the search field.
            val field = compose.onNode(hasSetTextAction()).fetchSemanticsNode().boundsInRoot
            // Takes the first clickable node whose left edge is at or past the field's right edge
            // and whose top lies above the field's bottom.
            val filter = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
                .first { it.boundsInRoot.left >= field.right && it.boundsInRoot.top < field.bottom }
            // Clicks through the root at that point, so the touch goes to whichever node lies
            // there.
            compose.onRoot().performTouchInput { click(filter.boundsInRoot.center) }
            touch("Fuels")
            touch("Diesel")
            touch("Apply filters")
            // The sheet closes and the stations show the applied filter, with the pill that clears it.
            compose.waitUntilDoesNotExist(hasText("Apply filters"), 30_000)
            waitFor("Clear")
        }
    }

    @Test
    fun theFuelOnboardingsButtonTakesATouch() {
        ActivityScenario.launch(MainActivity::class.java).use {
            touch(app.getString(2131886402))
            // The button stands below the instructions: the user scrolls to it.
            waitFor(app.getString(R.string.start_velmetro))
            // The touch clicks at the node's on-screen centre, so the button has to be scrolled
            // into view first.
            compose.onNodeWithText(app.getString(R.string.start_velmetro)).performScrollTo()
            touch(app.getString(R.string.start_velmetro))
            waitFor(app.getString(R.string.velmetro_onboarding_title))
        }
    }

    @Test
    fun theAccountTabUnderTheSettingsShowsTheTabAgain() {
        // Signs in with the rule's defaults before launch, so the account tab shows a signed-in
        // account.
        backendRule.signIn()
        ActivityScenario.launch(MainActivity::class.java).use {
            touch(app.getString(R.string.tab_account))
            compose.openTheAccountSettings()
            // The logout entry shows that the settings are open.
            waitFor(app.getString(R.string.menu_logout))
            // The settings stand over the account tab, the bar below them: its account button shows the tab again.
            touch(app.getString(R.string.tab_account))
            // The settings have closed once their logout entry leaves the tree, and the account
            // title then confirms that the tab itself is shown.
            compose.waitUntilDoesNotExist(hasText(app.getString(R.string.menu_logout)), 30_000)
            waitFor(app.getString(R.string.account_title))
        }
    }
}
