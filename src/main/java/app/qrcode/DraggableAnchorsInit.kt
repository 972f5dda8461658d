package app.qrcode

import kotlin.jvm.internal.Lambda

/** Places the idle anchor at the start and the confirmed anchor at [confirmOffset]. */
class DraggableAnchorsInit(val confirmOffset: Float) : Lambda<Unit>(1), (y.H_2<SliderAnchor>) -> Unit {
    override fun invoke(anchors: y.H_2<SliderAnchor>) {
        // Idle sits at 0, so the thumb rests at the start of the track.
        anchors.a.put(SliderAnchor.Idle, 0f)
        anchors.a.put(SliderAnchor.Confirmed, confirmOffset)
    }
}
