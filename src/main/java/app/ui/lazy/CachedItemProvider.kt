/*
 * Composes and measures lazy items on demand inside a subcompose measure pass, and caches the
 * placeables per index for the life of this object. The item provider is read once from the slot
 * state at construction. All MeasureScope calls go to the wrapped subcompose scope.
 */
package app.ui.lazy

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

class CachedItemProvider(
    val state: SlotState,
    val subcomposeMeasureScope: SubcomposeMeasureScope
) : DensityScope, MeasureScope by subcomposeMeasureScope {
    val itemProvider = state.provider.invoke()
    val cache = HashMap<Int, List<Placeable>>()

    override fun getPlaceables(
        index: Int,
        constraints: Constraints
    ): List<Placeable> {
        // The cache is keyed by index alone, so a second call for the same index returns the first
        // result even with different constraints.
        return cache.getOrPut(index) {
            val key = itemProvider.getKey(index)
            val type = itemProvider.getContentType(index)
            val content = state.content(index, key, type)
            // Subcomposes under the item's key, so the same key reuses its composition. Then it
            // measures every resulting measurable with the given constraints.
            subcomposeMeasureScope.subcompose(key, content)
                .map { it.measure(constraints) }
        }
    }
}
