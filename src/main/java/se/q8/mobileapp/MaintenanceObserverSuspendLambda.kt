/*
 * Copies every Boolean from the activity's connectivity flow into the maintenance state,
 * suspending while that collection runs.
 */
package se.q8.mobileapp

import androidx.compose.runtime.MutableState

suspend fun maintenanceObserver(
    activity: MainActivity, maintenanceState: MutableState<Boolean>
) {

    val connectivity = activity.connectivity

    connectivity.collect { isMaintenance: Boolean ->

        maintenanceState.value = isMaintenance
    }
}
