/*
 * Growable unsigned byte store: size counts the written bytes, and the backing array may be
 * larger.
 */
package app.buffer

@OptIn(ExperimentalUnsignedTypes::class)
class ByteArrayBuffer : ByteSink() {
    var bytes = UByteArray(0)
    var size = 0

    override val content: UByteArray
        get() {
            return bytes.copyOf(size)
        }

    override val length: Int
        get() = size

    override fun ensureCapacity(capacity: Int) {
        if (bytes.size < capacity) {
            // Grows to at least double: with 10 slots, asking for 12 gives 20 and asking for 25
            // gives 25.
            val newSize = if (capacity < bytes.size * 2) bytes.size * 2 else capacity
            bytes = bytes.copyOf(newSize)
        }
    }
}
