package app.qrcode

import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

/** Horizontal offset of the slider thumb, taken from the anchored drag state. */
class DraggableOffsetLambda(val anchoredState: y.u_2<SliderAnchor>) : Lambda<P0.j>(1), (P0.c_2) -> P0.j {
    override fun invoke(density: P0.c_2): P0.j {
        // The offset is read again on every call and rounded to whole pixels, so 57.6 becomes 58.
        // The vertical offset is always 0.
        val xOffset = C0.i_2.a(anchoredState.j.i().roundToInt(), 0)
        return P0.j(xOffset)
    }
}
