package app.stations.controls

/** Maps an item index to the mapper's result for the item at that index. */
class IndexedItemMapper(
    private val items: List<*>,
    private val mapper: (Any?) -> Any?
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Index must lie within items, or the list lookup throws.
        return mapper(items[index])
    }
}
