package se.q8.mobileapp

fun appStateLog(runningUnsupportedVersion: Boolean, showMainApp: Boolean, isMaintenanceNow: M.g0_2<Boolean>) {

    // Logs the value held at call time, not later changes.
    nh.a_2.a.a("AppState: isRunningUnsupportedVersion=%s, showMainApp=%s, isMaintenanceNow=%s", runningUnsupportedVersion, showMainApp, isMaintenanceNow.value)
}
