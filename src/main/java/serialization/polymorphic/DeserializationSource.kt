/*
 * Contract for reading a value of type T through a decoder, described by its descriptor.
 */
package serialization.polymorphic

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder

public interface DeserializationSource<T> {

    public val descriptor: SerialDescriptor

    public fun decode(decoder: Decoder): T
}
