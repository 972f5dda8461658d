package wash.presentation

import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertTrue
import org.robolectric.annotation.Config
import se.q8.mobileapp.standAt
import se.q8.mobileapp.homeThenBackLeavesTheApp
import se.q8.mobileapp.logInByPhone
import se.q8.mobileapp.touch
import se.q8.mobileapp.waitFor
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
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

/** Signed out and with the location taken back, the wash tile leads to the wash's location step, and back from it reaches Home; signed out, back from an offer's details returns to the offers; a log-in begun in the wash ends on its offers. */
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
            openTheWashsLocationStep()
        }
    }

    /** Without the location, the wash tile opens the app's own prompt for it first; put off, the wash's step shows. */
    private fun openTheWashsLocationStep() {
        compose.waitFor(app.getString(2131886402))
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(app.getString(2131886404)))
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        compose.touch(app.getString(2131886404))
        compose.touch("Not now")
        compose.waitFor(app.getString(R.string.share_location_button))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun backFromTheWashsLocationStepReachesHome() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openTheWashsLocationStep()
            // Back without the location leaves the wash for Home; one more leaves the app.
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            compose.homeThenBackLeavesTheApp(it, app.getString(R.string.share_location_button))
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun signedOutBackFromAnOffersDetailsReturnsToTheOffersAndThenHome() {
        standAt { LatLng(63.399, 13.081) }
        ActivityScenario.launch(MainActivity::class.java).use {
            openBasicWash()
            compose.waitFor(app.getString(R.string.get_started))
            // Back from the details returns to the offers, with no fetch of a guest's purchases.
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            compose.waitUntil(30_000) {
                shadowOf(Looper.getMainLooper()).idle()
                shows("Single washes") && !shows(app.getString(R.string.get_started))
            }
            assertTrue(backendRule.backend.received.none { r -> r.path!!.endsWith("wash/products") })
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            compose.homeThenBackLeavesTheApp(it, "Single washes")
        }
    }

    /** From Home, by touches: the wash tile, then the Basic wash offer's details. */
    private fun openBasicWash() {
        compose.waitUntilAtLeastOneExists(hasScrollToNodeAction(), 30_000)
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(app.getString(2131886404)))
        compose.touch(app.getString(2131886404))
        compose.touch("Basic wash")
    }

    private fun shows(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    @Test
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun aLogInBegunAtAnOffersGetStartedEndsOnTheOffersAndBackLeavesTheFlow() {
        standAt { LatLng(63.399, 13.081) }
        ActivityScenario.launch(MainActivity::class.java).use {
            openBasicWash()
            compose.touch(app.getString(R.string.get_started))
            compose.waitFor(app.getString(R.string.wash_log_in_sheet_title))
            compose.touch(app.getString(R.string.login_btn_login))
            compose.logInByPhone(backendRule)
            // Signed in, the wash takes the user to its offers, with no phone screen left over them.
            compose.waitUntil(30_000) {
                shadowOf(Looper.getMainLooper()).idle()
                shows("Single washes") && !shows(app.getString(R.string.title_enter_dann_code))
            }
            // Back leaves the flow for home, without a phone-number, code or email screen on the way; one more leaves the app.
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            compose.homeThenBackLeavesTheApp(it, "Single washes", app.getString(R.string.title_enter_dann_code), app.getString(R.string.phoneAuth_phone), app.getString(R.string.sign_up_email_label))
        }
    }
}
