/*
 * A zero-argument lambda with two behaviours chosen by variant. Variant 0 returns the item
 * provider from the latest state value; any other variant calls n on a NavController and returns
 * Unit.
 */
package app.ui.lazy

import androidx.compose.runtime.State
import androidx.navigation.NavController

class ProviderLambda(val target: Any, val variant: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (variant) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val latestProvider = target as State<() -> ItemProvider>
                latestProvider.value.invoke()
            }
            else -> {
                (target as NavController).n()
                Unit
            }
        }
    }
}
