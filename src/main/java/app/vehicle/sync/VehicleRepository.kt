/*
 * Starts vehicle-condition sync on a background coroutine and keeps at most one run active at a
 * time through the stored job. Each launch runs on the IO dispatcher with a handler that logs
 * failures. The condition-processing methods are suspend functions called from coroutine code.
 */
package app.vehicle.sync

import app.model.VehicleConditionReportResponse
import com.lordedex.api.data.model.VehicleCondition
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType

class VehicleRepository {

    /**
     * Handle of the latest launched sync. It is checked before each launch so no second run starts
     * while this one is active.
     */
    private var syncJob: Job? = null

    companion object {

        private val DEFAULT_FLAGS = 0
        private val imageMediaType = "image/*".toMediaType()
    }

    @OptIn(DelicateCoroutinesApi::class)
    fun syncVehicleConditions(vehicleId: Long) {

        // Return early while a previous sync is still active. A finished, cancelled or absent job
        // lets a new launch replace it.
        syncJob
                ?.takeIf { it.isActive }
                ?.let { return }

        val onComplete: () -> Unit = UnitProvider

        // Passing CoroutineExceptionHandler's key makes the handler element the coroutine's
        // exception handler. An uncaught failure in this GlobalScope job is then logged instead of
        // going to the thread's default handler.
        syncJob = GlobalScope.launch(
                Dispatchers.IO +
                        ConditionSyncErrorHandler(CoroutineExceptionHandler),
                block = SyncVehicleConditionsCoroutine(
                        vehicleId = vehicleId,
                        onComplete = onComplete,
                ),
        )
    }

    suspend fun processConditions(
            conditions: List<VehicleCondition>
    ) {
        // Always fails with a null dereference.
        throw NullPointerException()
    }

    suspend fun handleCondition(
            condition: VehicleCondition,
            response: VehicleConditionReportResponse
    ) {
        // Always fails with a null dereference.
        throw NullPointerException()
    }
}
