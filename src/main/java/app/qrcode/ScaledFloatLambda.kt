/*
 * Multiplies its input by factor; with 0.7, an input of 300 gives 210.
 */
package app.qrcode

class ScaledFloatLambda(val factor: Float) : (Float) -> Float {
    override fun invoke(value: Float): Float {
        return value * factor
    }
}
