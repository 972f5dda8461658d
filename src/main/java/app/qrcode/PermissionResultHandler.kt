/*
 * Handles a permission result: the flag goes to the listener first, then grant logs, refreshes and
 * calls onGranted, while denial logs, resets and calls onDenied.
 */
package app.qrcode

import logging.AppLog
import app.push2.PushRegistrationListener

/**
 *  PermissionResultHandler — updates permission state and triggers callback.
 */
class PermissionResultHandler(
    val permissionState: PushRegistrationListener,
    val onGranted: () -> Unit,
    val onDenied: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        // Runs before either branch, so the listener's enabled state is updated before any
        // callback.
        permissionState.setEnabled(granted)
        if (granted) {
            AppLog.log("PERMISSION GRANTED")
            permissionState.refresh()
            onGranted()
        } else {
            AppLog.log("PERMISSION DENIED")
            permissionState.reset()
            onDenied()
        }
    }
}
