package app.ui2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

// Sets the screen to full brightness while shown and restores the previous value on dispose
@Composable
fun BrightnessControl() {
    val context = LocalContext.current
    val activity = remember (context) { context.findActivity() }
    // The constant key means the effect runs once on entry and is not restarted while the
    // composable stays shown.
    DisposableEffect("brightness") {
        val oldLayoutParams = activity?.window?.attributes
        // Read before the apply below changes screenBrightness on this same params object.
        val oldBrightness = oldLayoutParams?.screenBrightness
        if (activity != null && oldLayoutParams != null) {
            activity.window.attributes = oldLayoutParams.apply { screenBrightness = 1f }
        }
        // Always returned, even without an activity; the restore then does nothing.
        BrightnessRestoreAction(activity, oldBrightness, oldLayoutParams)
    }
}

/**
 * The activity that this context is, or wraps; null for other contexts.
 */
private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
