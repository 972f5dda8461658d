package wash.presentation

import androidx.compose.ui.test.ExperimentalTestApi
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

/** Signed out and with the location taken back, the wash tile leads to the wash's location step. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class WashLocationStepTest {
    private val compose = createEmptyComposeRule(Dispatchers.Main)

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(BackendRule()).around(LocationGranted).around(compose)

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
}
