package se.q8.mobileapp

import app.maintenance.MaintenanceModeChangeNotifier

suspend fun maintenanceObserver(
    activity: MainActivity, maintenanceState: M.g0_2<Boolean>
) {

    val connectivity = activity.connectivity.value as MaintenanceModeChangeNotifier

    // Each emission overwrites the state, so the latest value wins.
    Gc.c_2.j(connectivity) { isMaintenance: Boolean ->

        maintenanceState.value = isMaintenance
    }
}
