package notice

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.platform.app.InstrumentationRegistry
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import se.q8.backend.BackendRule
import se.q8.mobileapp.LocationGranted
import se.q8.mobileapp.MainActivity
import se.q8.mobileapp.R

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-mdpi")
// Text laid out as on a device, so the buttons lie where the user sees them.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NoticeScreenTest {
    private val compose = createEmptyComposeRule(Dispatchers.Main)

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(BackendRule()).around(LocationGranted).around(compose)

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theNoticeLinkOpensTheNotificationScreenWhichItsSecondButtonCloses() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntilAtLeastOneExists(hasText("Log in"), 30_000)
            // The link, as the system hands it to the running app.
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://notice"), app, MainActivity::class.java)
            it.onActivity { activity -> InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, link) }
            compose.waitUntil(30_000) {
                shadowOf(Looper.getMainLooper()).idle()
                compose.onAllNodes(hasText(app.getString(R.string.push_settings_description))).fetchSemanticsNodes().isNotEmpty()
            }
            compose.waitForIdle()
            compose.onNodeWithText(app.getString(R.string.dialog_button)).performTouchInput { click(center) }
            // Back on the home tab (its item disabled while selected), which the link opened the screen over.
            compose.waitUntil(10_000) {
                shadowOf(Looper.getMainLooper()).idle()
                compose.onAllNodes(hasText(app.getString(R.string.push_settings_description))).fetchSemanticsNodes().isEmpty() &&
                    compose.onAllNodes(hasText(app.getString(R.string.tab_home))).fetchSemanticsNodes().isNotEmpty()
            }
            compose.onNodeWithText(app.getString(R.string.tab_home)).assertIsNotEnabled()
        }
        // The process lifecycle tells of the stop 700 ms after the activity stops, as on a device.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
