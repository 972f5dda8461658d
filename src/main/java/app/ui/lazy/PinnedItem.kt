/*
 * A reference-counted pin for one lazy item that also serves as its own handle. The first pin
 * registers the item in the owner's pinnedItems and pins the parent container, and the last
 * release undoes both, so pins and releases must pair up. The index, count and parent are Compose
 * state, so their readers recompose when they change.
 */
package app.ui.lazy

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.PinnableContainer

class PinnedItem(
    override val key: Any?,
    val owner: PinnedItemList
) : PinnableContainer, PinnableContainer.PinnedHandle, PinnedItemList.Entry {

    override var index by mutableIntStateOf(-1)

    var refCount by mutableIntStateOf(0)

    // Handle held on the parent container while this item is pinned
    var parentHandle by mutableStateOf<PinnableContainer.PinnedHandle?>(null)

    var parent by mutableStateOf<PinnableContainer?>(null)

    override fun pin(): PinnedItem {
        if (refCount == 0) {
            owner.pinnedItems.add(this)
            // When no parent is set, parentHandle stays null and the later release skips it.
            parentHandle = parent?.pin()
        }
        refCount++
        return this
    }

    override fun release() {
        // Releasing with no outstanding pin throws IllegalStateException.
        check(refCount > 0) { "Release should only be called once" }
        refCount--
        if (refCount == 0) {
            owner.pinnedItems.remove(this)
            parentHandle?.release()
            parentHandle = null
        }
    }
}
