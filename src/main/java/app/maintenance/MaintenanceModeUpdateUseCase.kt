/*
 * Applies a maintenance config in three steps. It cancels all WorkManager jobs tagged
 * maintenance_work, decides the mode for the current instant and pushes it to
 * MaintenanceModeChangeNotifier, then enqueues delayed RegisterMaintenanceTaskWorker jobs for the
 * start and end switches. Because every run first clears the tagged jobs, only the schedule from
 * the latest config remains. A null config reports maintenance off, and so does any exception,
 * which is then rethrown to the caller.
 */
package app.maintenance

import timber.log.Timber
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.ui2.longDateTimeFormat
import app.maintenance.launcher.MaintenanceWorkLauncher
import app.usecase.UseCase
import kotlinx.coroutines.runBlocking
import se.q8.mobileapp.features.maintenance.worker.RegisterMaintenanceTaskWorker
import java.time.Clock
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit

/**
 * Register maintenance mode changes
 */
class MaintenanceModeUpdateUseCase(
    private val notifier: MaintenanceModeChangeNotifier,
    private val workLauncher: MaintenanceWorkLauncher,
) : UseCase<MaintenanceConfig?, Unit>() {

    /**
     * System UTC clock instance.
     */
    private val clock: Clock = Clock.systemUTC()

    override suspend fun doExecute(config: MaintenanceConfig?) {
        //Maintenance checks.
        try {

            //Remove all scheduled local tasks.
            Timber.d("Maintenance work launcher clear all scheduled tasks.")
            WorkManager.getInstance(workLauncher.context).cancelAllWorkByTag("maintenance_work")
            //Check current maintenance activity.
            val now =
                Instant.now(clock)
            //Set maintenance mode.
            if (config == null) {
                notifyMaintenanceModeNow(false)
            } else {
                val maintenanceModeRemote = config.enabled
                val maintenanceStart = config.startDate
                val maintenanceEnd = config.endDate


                // The comparisons are strict, so a now exactly equal to start or end matches no
                // branch. A missing start counts as started, a missing end as never ending.
                if (maintenanceEnd != null && now > maintenanceEnd) {
                    // maintenance mode ended - disable now
                    notifyMaintenanceModeNow(false)
                } else if ((maintenanceStart == null || now > maintenanceStart) &&
                    (maintenanceEnd == null || now < maintenanceEnd)
                ) {
                    // we're in maintenance mode range
                    Timber.d("Handle maintenance mode now")
                    // Inside the window the reported value is the remote enabled flag, so
                    // enabled=false with a live window still reports off. Only the switch to off
                    // at the end is scheduled, and nothing is scheduled when the end is null.
                    notifyMaintenanceModeNow(maintenanceModeRemote)
                    // schedule maintenance end
                    scheduleMaintenanceMode(maintenanceEnd, false)
                } else if (maintenanceStart != null && now < maintenanceStart) {
                    // schedule maintenance for later
                    Timber.d("Handle maintenance mode for later")
                    // Before the window the mode is off now, with a switch to the remote flag at
                    // start and back to off at end. For example, with start 10:00, end 12:00 and
                    // workLauncher.clock at 09:00, the delays are 3600 and 10800 seconds.
                    notifyMaintenanceModeNow(false)
                    scheduleMaintenanceMode(maintenanceStart, maintenanceModeRemote)
                    scheduleMaintenanceMode(maintenanceEnd, false)
                }



            }
        } catch (e: Exception) {
            Timber.e(e, "Maintenance mode update error!")
            notifyMaintenanceModeNow(false)
            throw e
        }
    }

    fun notifyMaintenanceModeNow(it: Boolean) {
        Timber.d("Notifying maintenance mode now: %s", it)
        // runBlocking lets this non-suspending function, also called from doExecute, wait until
        // the notifier's emit has completed.
        runBlocking {
            notifier.notifyChange(it)
        }
    }

    /**
     * Schedule maintenance mode switch at specified date
     */
    private fun scheduleMaintenanceMode(date: Instant?, isMaintenanceMode: Boolean) {
        Timber.d("Schedule maintenance mode at: %s, mode: %s", date, isMaintenanceMode)
        if (date != null) {
            val delay = computeDelaySeconds(date)
            // A delay of 0 is still enqueued and runs at once. Negative delays, meaning dates
            // already past, are skipped with a warning.
            if (delay >= 0L) {
                val data = Data.Builder()
                    .putBoolean("is_maintenance_mode", isMaintenanceMode)
                    .build()
                val request = OneTimeWorkRequest.Builder(RegisterMaintenanceTaskWorker::class.java)
                    .addTag("maintenance_work")
                    .setInitialDelay(delay, TimeUnit.SECONDS)
                    .setInputData(data)
                    .build()
                WorkManager.getInstance(workLauncher.context).enqueue(request)
            } else {
                Timber.w(
                    "Maintenance work launcher skipping task scheduling. Provided time is not in future! formattedDate: %s, rawDate: %s",
                    longDateTimeFormat.format(date), date
                )

            }
        }
    }

    private fun computeDelaySeconds(
        futureDate: Instant?
    ): Long {
        // until truncates to whole seconds, so a date 1.9 seconds ahead gives a delay of 1.
        return workLauncher.clock.instant().until(futureDate, ChronoUnit.SECONDS)
    }
}
