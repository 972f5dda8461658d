package app.home

import C.b_2
import M.j
import kotlin.jvm.internal.Lambda

/** Lazy list item content: draws the item at the given index with bottom padding. */
class ItemRenderer(
    val items: List<*>
) : Lambda<Unit>(4), (b_2, Int, j, Int) -> Unit {

    override fun invoke(scope: b_2, index: Int, composer: j, changed: Int) {
        // Each slot is checked only when the caller left it unknown: 4 marks the scope as changed,
        // 2 as unchanged.
        val dirty = if ((changed and 0xe) == 0) (if (composer.I(scope)) 4 else 2) or changed else changed
        // The index slot works the same way, with 32 for changed and 16 for unchanged.
        val dirtyWithIndex = if ((changed and 0x70) == 0) dirty or (if (composer.i(index)) 32 else 16) else dirty
        // Skip when nothing changed since the last composition
        if ((dirtyWithIndex and 0x2db) == 146 && composer.t()) {
            composer.y()
        } else {
            // Throws if the element at this index is not a HomeItem.
            val item = items[index] as HomeItem
            composer.f(446530579)
            // Only the bottom padding of 40 is applied; the other sides stay 0.
            item.render(
                androidx.compose.foundation.layout.f_2.j(
                    androidx.compose.foundation.layout.g_2.a, 0.0f, 0.0f, 0.0f, 40f, 7
                ),
                composer,
                6
            )
            composer.G()
        }
    }
}
