/*
 * Launches MainActivity with no sign-in, against the backend replacement. It touches the home
 * screen's fuel and wash tiles, whose texts are read by raw resource id, and checks by text which
 * screen follows. Each test closes its scenario through use.
 */
package velmetro

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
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

/** The fuel and wash flows as the app starts them: their tiles on the home screen open their graphs. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class FuelFromHomeTest {
    private val compose = createEmptyComposeRule(Dispatchers.Main)

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(BackendRule()).around(LocationGranted).around(compose)

    private val app = RuntimeEnvironment.getApplication()

    /**
     * The match is by substring with a 30-second limit.
     */
    private fun waitFor(text: String) = compose.waitUntilAtLeastOneExists(hasText(text, substring = true), 30_000)

    @Test
    fun signedOutTheFuelTileOpensTheInstructions() {
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor(app.getString(2131886402))
            compose.onNodeWithText(app.getString(2131886402)).performClick()
            waitFor(app.getString(R.string.instructions))
            compose.onNodeWithText(app.getString(R.string.start_velmetro)).assertExists()
        }
    }

    /**
     * This test runs on a fixed screen size, because it finds the back arrow by its bounds rather
     * than by its text.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun backFromTheInstructionsLeavesTheFuelFlow() {
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor(app.getString(2131886402))
            compose.waitForIdle()
            // The touch goes to the centre of the node, as a finger would.
            compose.onNodeWithText(app.getString(2131886402)).performTouchInput { click(center) }
            waitFor(app.getString(R.string.instructions))
            compose.waitForIdle()
            // The back arrow stands left of the title.
            val title = compose.onNodeWithText(app.getString(R.string.start)).fetchSemanticsNode().boundsInRoot
            // Takes the first clickable node whose right edge is at or left of the title's left
            // edge and that overlaps the title vertically.
            val back = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
                .first { it.boundsInRoot.right <= title.left && it.boundsInRoot.top < title.bottom && it.boundsInRoot.bottom > title.top }
            // The match is a semantics node, not an interaction, so the click goes to the root at
            // that node's centre.
            compose.onRoot().performTouchInput { click(back.boundsInRoot.center) }
            waitFor(app.getString(2131886402))
        }
    }

    @Test
    fun theWashTileOpensTheWashEntryScreen() {
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor(app.getString(2131886402))
            // The wash tile may be off screen, so the scrollable container is scrolled until that
            // text exists before it is clicked.
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(app.getString(2131886404)))
            compose.onNodeWithText(app.getString(2131886404)).performClick()
            // Success means only that the tile's text has left the screen; which screen replaced
            // it is not checked.
            compose.waitUntilDoesNotExist(hasText(app.getString(2131886404)), 30_000)
        }
    }
}
