package app.qrcode

import kotlin.jvm.internal.Lambda

class ScaledFloatLambda(val factor: Float) : Lambda<Float>(1), (Float) -> Float {
    override fun invoke(p0: Float): Float {
        // With a factor of 0.7, an input of 200 gives 140.
        return p0 * factor
    }
}
