/*
 * A WorkManager job that reads a maintenance-mode flag from its input data and passes it to the
 * notifier, then always reports success.
 */
package se.q8.mobileapp.features.maintenance.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.maintenance.MaintenanceModeChangeNotifier
import logging.AppLog

class RegisterMaintenanceTaskWorker(
    context: Context,
    workerParams: WorkerParameters,
    val notifier: MaintenanceModeChangeNotifier

) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        AppLog.log("Maintenance worker started")

        // A missing key or a non-Boolean value falls back to false, so the notifier hears that
        // maintenance mode is off.
        val isMaintenanceMode = (inputData.keyValueMap["is_maintenance_mode"]  as? Boolean) ?: false
        AppLog.log("Maintenance worker notifying maintenance mode: %s", isMaintenanceMode)
        notifier.notifyChange(isMaintenanceMode)
        return Result.success()
    }
}
