/*
 * Gives composables the app's event sink, which is looked up from Koin once, or a no-op sink when
 * the composable is being inspected.
 */
package app.compose.dispose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.events.EventSink
import app.events2.NoOpEventListener
import androidx.compose.ui.platform.LocalInspectionMode

val coordinatorLazy = lazy(CoordinatorResolver)

@Composable
fun rememberCoordinator(): EventSink {
    val inEditMode: Boolean = LocalInspectionMode.current
    return remember {
        // Chosen once for this composition, since remember has no keys.
        if (inEditMode) NoOpEventListener else coordinatorLazy.value
    }
}
