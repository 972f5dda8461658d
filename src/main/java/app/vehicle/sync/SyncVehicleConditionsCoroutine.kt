/*
 * Suspend block used as a coroutine body. It first suspends for a duration taken from the vehicle
 * id, then asks SyncPolicy whether the sync path should run. Because delay counts milliseconds, a
 * vehicle id of 500 suspends for half a second. VehicleRepository launches it and passes in the
 * completion callback.
 */
package app.vehicle.sync

import android.net.NetworkRequest
import app.sync.SyncPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SyncVehicleConditionsCoroutine(
        private val vehicleId: Long,
        private val onComplete: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        delay(vehicleId)
        if (SyncPolicy.shouldSync()) {
            // Always fails with a null dereference.
            throw NullPointerException()
        }
    }

    private class NetworkOnlyCoroutine(
            private val request: NetworkRequest
    ) : suspend (CoroutineScope) -> Any? {

        override suspend fun invoke(scope: CoroutineScope): Any? {
            // Always fails with a null dereference.
            throw NullPointerException()
        }
    }
}
