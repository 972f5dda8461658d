/*
 * On dispose, writes the saved brightness back into the saved layout params and reassigns them to
 * the window. It is skipped when activity or brightness is null.
 */
package app.ui2

import android.app.Activity
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult

class BrightnessRestoreAction(
    val activity: Activity?,
    val oldBrightness: Float?,
    val layoutParams: WindowManager.LayoutParams?,
) : DisposableEffectResult {
    override fun dispose() {
        if (activity != null && oldBrightness != null) {
            activity.window.attributes = layoutParams?.apply {
                screenBrightness = oldBrightness
            }
        }
    }
}
