/*
 * Moves the map's watermark view to the top-start corner of its RelativeLayout parent, with a 16dp
 * start margin. The view is found by tag under the activity's content view, and nothing happens
 * when the context is not an Activity or any lookup comes back null.
 */
package stations.map

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import kotlin.math.roundToInt
import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.CoroutineScope

internal class WatermarkMover(
  private val context: Context,
) {

  suspend fun invokeWithArgs(scope: CoroutineScope, mapView: GoogleMap) {
    val activity = context as? Activity
    if (activity != null) {
      val contentView = activity.findViewById<View>(android.R.id.content)
      if (contentView != null) {
        val googleWatermark = contentView.findViewWithTag<View>("GoogleWatermark")
        if (googleWatermark != null) {
          val layoutParams = googleWatermark.layoutParams as RelativeLayout.LayoutParams?
          if (layoutParams != null) {
            layoutParams.apply {
              addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
              addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE)
              // Setting the end and bottom rules to 0 removes those anchors, so they do not
              // conflict with top-start.
              addRule(RelativeLayout.ALIGN_PARENT_END, 0)
              addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0)

              // Converts 16dp to pixels, for example 32 px at density 2.0.
              marginStart = (16 * context.resources.displayMetrics.density).roundToInt()
            }

            googleWatermark.layoutParams = layoutParams
          }
        }
      }
    }
  }
}
