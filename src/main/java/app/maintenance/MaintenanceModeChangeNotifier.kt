/*
 * Broadcasts maintenance-mode changes as a Flow of booleans backed by a shared flow that replays
 * the last value, so a collector that subscribes later still receives the current state at once.
 */
package app.maintenance

import timber.log.Timber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

class MaintenanceModeChangeNotifier : Flow<Boolean> {
    private val changeFlow = MutableSharedFlow<Boolean>(replay = 1)
    internal suspend fun notifyChange(isMaintenanceMode: Boolean) {
        Timber.d("Will notify change isMaintenanceMode=%s", isMaintenanceMode)
        changeFlow.emit(isMaintenanceMode)
        Timber.d("Did notify change isMaintenanceMode=%s", isMaintenanceMode)
    }

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        changeFlow.collect(collector)
    }
}
