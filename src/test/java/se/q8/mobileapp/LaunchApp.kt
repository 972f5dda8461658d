package se.q8.mobileapp

import android.Manifest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import app.maps.MapController
import app.maps.MapControllerImpl
import com.google.android.gms.maps.model.LatLng
import java.io.File
import kotlin.system.exitProcess
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import se.q8.backend.BackendRule

/**
 * The start command (README, ./start.sh): runs the backend replacement, launches OmniApplication
 * and MainActivity under Robolectric as a user who has let the app use the location, waits for
 * the home tab, prints the texts on screen and saves a screenshot (target/screenshots/start.png).
 * Not a *Test class, so `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-mdpi")
@OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
class LaunchApp {
    private val compose = createAndroidComposeRule<MainActivity>(kotlinx.coroutines.Dispatchers.Main)

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(BackendRule()).around(LocationGranted).around(compose)

    @Test
    fun start() {
        val home = RuntimeEnvironment.getApplication().getString(R.string.tab_home)
        // The texts and the screenshot are saved whether or not the home tab came up in time.
        val waited = runCatching { compose.waitUntil(30_000) { texts(root()).contains(home) } }
        println("=== screen texts ===")
        texts(root()).forEach { println(it) }
        val out = File(System.getProperty("start.screenshot", "target/screenshots/start.png"))
        captureScreen(out)
        println("=== screenshot: ${out.absolutePath} ===")
        waited.getOrThrow()
    }

    private fun root() = compose.onRoot(useUnmergedTree = true).fetchSemanticsNode()

    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (n.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList()).map { "[$it]" } +
            n.children.flatMap { texts(it) }
}

/** The location permission granted, as a user who has answered the app's prompt. */
object LocationGranted : ExternalResource() {
    override fun before() = shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
}

/** The device stands at [position], which Robolectric's location services never give: the app's map controller with only its location set. */
fun standAt(position: () -> LatLng) = loadKoinModules(module {
    single<MapController> {
        object : MapController by MapControllerImpl(get()) {
            override suspend fun awaitCurrentLocation() = position()
        }
    }
})

fun main() {
    val result = JUnitCore.runClasses(LaunchApp::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
