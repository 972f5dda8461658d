package app.home

import M.g0_2
import app.model3.MarketingConsents
import app.country.Country
import kotlin.jvm.internal.Lambda
import v.L_2
import v.c0_2
import v.e0_2

/** One-argument function shared by several call sites; [kind] selects the behaviour. */
class SelectorLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {

        // Maps a list index to the key computed for the element at that index
        0 -> {
            // An index outside the bounds of second throws instead of producing a key.
            val index = (value as Number).toInt()
            val element = (second as List<*>)[index]
            (first as (Any?) -> Any?).invoke(element)
        }

        // Stores the picked country and forwards it
        1 -> {
            // The country is stored before first is called with it.
            val country = value as Country
            (second as g0_2<Any?>).setValue(country)
            (first as (Any?) -> Any?).invoke(country)
            Unit
        }

        // Forwards a copy of the consents with the first flag replaced
        2 -> {
            val enabled = value as Boolean
            // Only the first constructor parameter is replaced; the other consents keep their
            // current values.
            val updated = (second as MarketingConsents).copy(enabled)
            (first as (Any?) -> Any?).invoke(updated)
            Unit
        }

        // Scale for each of the three states; 1 when no scale is configured
        else -> {
            var scale = 1.0f
            // Ordinal 1 keeps the scale at 1; an ordinal above 2 throws instead of falling back to
            // 1.
            when ((value as L_2).ordinal) {
                0 -> {
                    val configured = (first as c0_2).a().d
                    // A null configuration leaves the default of 1 in place.
                    if (configured != null) {
                        scale = configured.a
                    }
                }
                1 -> {}
                2 -> {
                    val configured = (second as e0_2).a().d
                    if (configured != null) {
                        scale = configured.a
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
            scale
        }
    }
}
