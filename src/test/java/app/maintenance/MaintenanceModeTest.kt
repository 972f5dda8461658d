/*
 * Drives FirestoreMaintenanceConfig by writing the config/maintenance Firestore document. For each
 * write it checks both the mode emitted by the notifier and the number of maintenance_work jobs
 * that WorkManager holds enqueued. setUp initializes WorkManager, points the config at the
 * document and moves the owner to STARTED, so the config observes the changes. The publishes in
 * the test run in sequence, and each expected count assumes the switches of the previous write
 * have been replaced.
 */
package app.maintenance

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.maintenance.launcher.MaintenanceWorkLauncher
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaintenanceModeTest {
    private val context = RuntimeEnvironment.getApplication()
    private val document = FirebaseFirestore.getInstance().collection("config").document("maintenance")
    private val notifier = MaintenanceModeChangeNotifier()
    /**
     * A lifecycle that the test moves by hand through its registry.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Before
    fun setUp() {
        WorkManager.initialize(context, Configuration.Builder().build())
        val config = FirestoreMaintenanceConfig(MaintenanceModeUpdateUseCase(notifier, MaintenanceWorkLauncher(context)))
        config.maintenanceConfigDocRef = document
        owner.registry.addObserver(config)
        owner.registry.currentState = Lifecycle.State.STARTED
    }

    @After
    fun tearDown() {
        owner.registry.currentState = Lifecycle.State.DESTROYED
        WorkManagerImpl.setDelegate(null)
        // WorkManager.initialize throws when an instance already exists, so the static default is
        // cleared for the next test.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    /** Writes the document, then waits for the mode it should switch to and the switches it should schedule. */
    private fun publish(fields: Map<String, Any?>, mode: Boolean, scheduled: Int) = runBlocking {
        // set replaces the whole document, so start or end left out of the map are removed.
        document.set(fields)
        // Runs the callbacks that are posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        withTimeout(10_000) {
            notifier.first { it == mode }
            // Counts only ENQUEUED jobs; this loop idles the looper every 20 ms until the count
            // matches.
            while (pendingSwitches() != scheduled) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
    }

    private fun pendingSwitches() = WorkManager.getInstance(context).getWorkInfosByTag("maintenance_work").get()
        .count { it.state == WorkInfo.State.ENQUEUED }

    /**
     * Whole seconds relative to now, with zero nanoseconds.
     */
    private fun at(offset: Duration) = Timestamp(Instant.now().plus(offset).epochSecond, 0)

    @Test
    fun modeFollowsTheEnabledFlagWithinTheWindowAndIsScheduledAtItsStartAndEnd() {
        // Inside the window: on now, off scheduled at the end.
        publish(mapOf("enabled" to true, "start" to at(Duration.ofHours(-1)), "end" to at(Duration.ofHours(1))), true, 1)
        // Before the window: off now, on at the start and off at the end; the old switch is gone.
        publish(mapOf("enabled" to true, "start" to at(Duration.ofHours(2)), "end" to at(Duration.ofHours(3))), false, 2)
        // No times: the flag applies now and nothing is scheduled.
        publish(mapOf("enabled" to true), true, 0)
        // Inside the window with the flag off: off.
        publish(mapOf("enabled" to false, "start" to at(Duration.ofHours(-1)), "end" to at(Duration.ofHours(1))), false, 1)
        // A start without an end: on now, and nothing is scheduled.
        publish(mapOf("enabled" to true, "start" to at(Duration.ofHours(-1))), true, 0)
        // After the window: off.
        publish(mapOf("enabled" to true, "start" to at(Duration.ofHours(-3)), "end" to at(Duration.ofHours(-2))), false, 0)
        val endSwitch = mapOf("enabled" to true, "end" to at(Duration.ofHours(1)))
        publish(endSwitch, true, 1)
        // With only an end, one hour away, the single switch must be due in 3,600,000 ms, give or
        // take 5,000 ms.
        assertEquals(
            Duration.ofHours(1).toMillis().toDouble(),
            WorkManager.getInstance(context).getWorkInfosByTag("maintenance_work").get()
                .single { it.state == WorkInfo.State.ENQUEUED }.initialDelayMillis.toDouble(),
            Duration.ofSeconds(5).toMillis().toDouble(),
        )
    }
}
