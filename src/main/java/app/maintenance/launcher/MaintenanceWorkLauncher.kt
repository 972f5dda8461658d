package app.maintenance.launcher

import android.content.Context
import java.time.Clock

/**
 * What the maintenance switches are scheduled with: the context that reaches WorkManager and the
 * clock that the delays are measured with.
 */
class MaintenanceWorkLauncher(
    val context: Context,
    val clock: Clock = Clock.systemUTC(),
)
