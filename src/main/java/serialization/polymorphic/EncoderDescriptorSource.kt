/*
 * Contract for writing a value of type T to an encoder, with its descriptor.
 */
package serialization.polymorphic

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

public interface EncoderDescriptorSource<T> {

    public val descriptor: SerialDescriptor
    public fun encode(encoder: Encoder, value: T)
}
