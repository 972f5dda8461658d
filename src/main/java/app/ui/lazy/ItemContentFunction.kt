/*
 * A restart lambda that calls ItemContent again with the key, index, pinned list and content it
 * captured. It ignores the flags given at restart and passes its stored changed value with the
 * lowest bit set.
 */
package app.ui.lazy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags

class ItemContentFunction(
    val key: Any?,
    val index: Int,
    val pinnedItemList: PinnedItemList,
    val content: ComposableLambda,
    val changed: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, ignoredChanged: Int) {
        ItemContent(
            key,
            index,
            pinnedItemList,
            content,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
