package app.collections

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

/**
 * Iterator for [PersistentOrderedSet] that traverses elements in insertion order.
 *
 * This iterator follows each element's link to the next one to traverse the set
 * in the same order as insertion. The set is immutable, so no structural
 * modifications can occur during iteration.
 *
 * @param E the type of elements
 * @property nextElement the next element to be returned
 * @property elementMap the internal map storing elements and their links
 * @property index the current position in iteration
 */
class PersistentOrderedSetIterator<E>(
    private var nextElement: Any?,
    private val elementMap: Map<E, OrderedElement>
) : Iterator<E> {

    private var index = 0

    override fun hasNext(): Boolean {
        // Stops after size elements rather than checking for Marker, so the final next link is
        // never looked up.
        return index < elementMap.size
    }

    override fun next(): E {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val current = nextElement
        index++
        val currentElement = elementMap[current as E]
            ?: throw ConcurrentModificationException(
                "Hash code of an element ($current) has changed after it was added to the persistent set."
            )
        nextElement = currentElement.next
        return current
    }
}
