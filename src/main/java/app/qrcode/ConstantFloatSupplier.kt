package app.qrcode

import kotlin.jvm.internal.Lambda

/**
 * Returns the same value on every call. ConfirmSlider passes its remembered 400f here.
 */
class ConstantFloatSupplier(val value: Float) : Lambda<Float>(0), () -> Float {
    override fun invoke(): Float {
        return value
    }
}
