/*
 * Writes one debug line with the three app-state flags, reading the maintenance flag's current
 * value.
 */
package se.q8.mobileapp

import androidx.compose.runtime.MutableState
import timber.log.Timber

fun appStateLog(runningUnsupportedVersion: Boolean, showMainApp: Boolean, isMaintenanceNow: MutableState<Boolean>) {

    Timber.d("AppState: isRunningUnsupportedVersion=%s, showMainApp=%s, isMaintenanceNow=%s", runningUnsupportedVersion, showMainApp, isMaintenanceNow.value)
}
