/*
 * Function that returns its stored value on every call.
 */
package app.qrcode

class ConstantFloatSupplier(val value: Float) : () -> Float {
    override fun invoke(): Float {
        return value
    }
}
