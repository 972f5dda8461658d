package notice

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import se.q8.backend.BackendRule
import se.q8.mobileapp.LocationGranted
import se.q8.mobileapp.MainActivity
import se.q8.mobileapp.R

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class NoticeScreenTest {
    private val compose = createEmptyComposeRule(Dispatchers.Main)

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(BackendRule()).around(LocationGranted).around(compose)

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theNoticeLinkOpensTheNotificationScreenWhichItsSecondButtonCloses() {
        ActivityScenario.launch<MainActivity>(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://notice"), app, MainActivity::class.java)).use {
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.push_settings_description)), 30_000)
            compose.onNodeWithText(app.getString(R.string.dialog_button)).performClick()
            compose.waitUntilDoesNotExist(hasText(app.getString(R.string.push_settings_description)), 10_000)
        }
        // The process lifecycle tells of the stop 700 ms after the activity stops, as on a device.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
