/*
 * Packs several behaviours behind one (Any?) -> Any? type, with first and second cast according to
 * kind. A mismatched pair only fails, with ClassCastException, when invoked. Kinds 1, 3 and 4
 * return Unit.
 */
package app.selection

import android.content.Context
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import app.model3.MarketingConsents
import u0.M_2
import u0.N_2
import y.v0_2

// Dispatches to one of several unrelated callbacks chosen by [kind].
class CompositeLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Any? {

    /**
     * Fixes kind 3 with Float.VectorConverter as the converter, so block receives a value and its
     * velocity.
     */
    constructor(block: (Any?, Any?) -> Unit) : this(3, block, Float.VectorConverter)

    /**
     * Stores the callback as first and the state as second, the reverse of the parameter order.
     */
    constructor(state: v0_2, onDelta: (Float) -> Unit) : this(4, onDelta, state)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                // The input number is used as a list index, and an out-of-range index throws.
                val index = (input as Number).toInt()
                return (first as (Any?) -> Any?).invoke((second as List<*>)[index])
            }
            1 -> {
                // Passes a copy whose socialMedia is replaced by the checked value.
                val checked = input as Boolean
                (first as (MarketingConsents) -> Unit).invoke((second as MarketingConsents).copy(socialMedia = checked))
                return Unit
            }
            2 -> {
                val context = first as Context
                val callbacks = second as N_2
                // Registers on the application context, and the returned M_2 is built from the
                // same context and callbacks.
                context.applicationContext.registerComponentCallbacks(callbacks)
                return M_2(context, callbacks)
            }
            3 -> {
                val animationScope = input as AnimationScope<Any?, AnimationVector>
                val converter = second as TwoWayConverter<Any?, AnimationVector>
                (first as (Any?, Any?) -> Unit).invoke(
                    animationScope.value,
                    converter.convertFromVector(animationScope.velocityVector)
                )
                return Unit
            }
            else -> {
                val state = second as v0_2
                // Any kind above 3 lands here. The pending value is read and zeroed before the
                // callback, so each amount is delivered once: 12.5 gives one call with 12.5 and
                // leaves 0 stored.
                val delta = state.e
                state.e = 0.0f
                (first as (Float) -> Unit).invoke(delta)
                return Unit
            }
        }
    }
}
