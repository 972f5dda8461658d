package app.compose.layout

import android.view.View
import androidx.compose.ui.node.e_2
import app.callback.Callback
import app.layout.position
import kotlin.math.roundToInt

/**
 * Helpers for placing Android views at the position of a compose node.
 */
object ViewLayoutHelper {

    /**
     * Layout a View at the node's position, keeping the view's measured size.
     *
     * @param view The Android View to layout.
     * @param node The node whose position is used.
     */
    fun layoutToBounds(view: View, node: e_2) {
        val bounds = node.K.b.position()
        val left = bounds.x.roundToInt()
        val top = bounds.y.roundToInt()
        val width = view.measuredWidth
        val heighth = view.measuredHeight

        // Right and bottom come from the measured size, so the view must be measured first.
        // Offsets are rounded to nearest, so 10.5 becomes 11.
        view.layout(left, top, left + width, top + heighth)
    }

    /**
     * Implementation of [Callback] that overrides none of its members.
     */
    val NO_OP_CALLBACK: Callback = object : Callback {}
}
