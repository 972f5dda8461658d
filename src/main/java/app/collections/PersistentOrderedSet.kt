package app.collections

import app.collections.hashmap.PersistentHashMap
import app.collections.internal.Marker
import app.collections.persistent.PersistentSet

/**
 * A persistent set that keeps its elements in insertion order.
 *
 * This implementation is backed by a [PersistentHashMap] for lookups
 * and a doubly-linked list structure to maintain insertion order.
 *
 * @param E the type of elements in the set
 * @property firstElement the first element in insertion order
 * @property lastElement the last element in insertion order
 * @property elementMap the internal map storing elements and their order links
 *
 * @see PersistentSet
 * @see PersistentHashMap
 */
class PersistentOrderedSet<E>(
    private val firstElement: Any?,
    private val lastElement: Any?,
    private val elementMap: PersistentHashMap<E, OrderedElement>,
) : AbstractSet<E>(), PersistentSet<E> {

    /**
     * Each entry stores prev and next links, and Marker means there is no neighbour. A new element
     * always becomes the last one.
     */
    override fun add(element: E): PersistentOrderedSet<E> {
        if (elementMap.containsKey(element)) return this // Duplicates are ignored
        return if (isEmpty()) {
            PersistentOrderedSet(element, element, elementMap.put(element, OrderedElement()))
        } else {
            // The old tail keeps its prev link, and its next link now points to the new element.
            val insertionTail = elementMap[lastElement as E]!!
            val newElementMap = elementMap
                .put(lastElement, OrderedElement(insertionTail.prev, element))
                .put(element, OrderedElement(lastElement, Marker))
            PersistentOrderedSet(firstElement, element, newElementMap)
        }
    }

    override val size: Int
        get() = elementMap.size

    override fun contains(element: E): Boolean = elementMap.containsKey(element)

    @Suppress("UNCHECKED_CAST")
    override fun remove(element: E): PersistentOrderedSet<E> {
        var tempMap: PersistentHashMap<E, OrderedElement> = elementMap
        val oldValue = tempMap[element] ?: return this
        val hash = element.hashCode()
        val rootNode = tempMap.node
        // Removes the entry straight from the hash trie, starting at shift 0. An empty result
        // falls back to the shared empty map.
        val newRootNode = rootNode.remove(hash, 0, element)
        if (rootNode !== newRootNode) tempMap =
            if (newRootNode != null) PersistentHashMap(
                newRootNode,
                tempMap.size - 1
            ) else PersistentHashMap.EMPTY as PersistentHashMap<E, OrderedElement>
        val prev = oldValue.prev
        val next = oldValue.next
        // Links the neighbours to each other. Removing b from a, b, c gives a.next = c and c.prev
        // = a.
        if (prev !== Marker) {
            val prevValue = tempMap[prev as E]!!
            tempMap = tempMap.put(prev, OrderedElement(prevValue.prev, next))
        }
        if (next !== Marker) {
            val nextValue = tempMap[next as E]!!
            tempMap = tempMap.put(next, OrderedElement(prev, nextValue.next))
        }
        // Removing the first or last element moves that end to the neighbour. Removing the only
        // element sets both ends to Marker.
        val newFirst = if (prev !== Marker) firstElement else next
        val newLast = if (next !== Marker) lastElement else prev
        return PersistentOrderedSet(newFirst, newLast, tempMap)
    }

    override fun iterator(): Iterator<E> =
        PersistentOrderedSetIterator(firstElement, elementMap)

    companion object {
        @Suppress("UNCHECKED_CAST")
        val EMPTY = PersistentOrderedSet<Any?>(
            Marker,
            Marker,
            PersistentHashMap.EMPTY as PersistentHashMap<Any?, OrderedElement>
        )
    }
}
