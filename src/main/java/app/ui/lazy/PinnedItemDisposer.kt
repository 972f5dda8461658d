/*
 * Releases every outstanding pin of an item when the effect is disposed.
 */
package app.ui.lazy

import androidx.compose.runtime.DisposableEffectResult

class PinnedItemDisposer(
    val item: PinnedItem
) : DisposableEffectResult {
    override fun dispose() {
        repeat(item.refCount) { item.release() }
    }
}
