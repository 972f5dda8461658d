/*
 * Carries one rotary scroll event: the horizontal and vertical scroll in pixels, the source device
 * and the uptime timestamp. It can only be built inside its module. Its equality, hashing and text
 * form cover all four values.
 */
package app.rotary

class RotaryScrollEvent internal constructor(
    val verticalScrollPixels: Float,
    val horizontalScrollPixels: Float,
    val deviceId: Int,
    val uptimeMillis: Long,
) {
    override fun equals(other: Any?): Boolean {
        // Two events are equal only when all four values match, so a repeated scroll amount from
        // the same device at another time is a different event.
        return other is RotaryScrollEvent &&
                other.verticalScrollPixels == verticalScrollPixels &&
                other.horizontalScrollPixels == horizontalScrollPixels &&
                other.uptimeMillis == uptimeMillis &&
                other.deviceId == deviceId
    }

    override fun hashCode(): Int {
        // Each step multiplies the running hash by 31 and adds the next value's hash. The four
        // values are the ones equals compares, so equal events get equal hashes.
        var result = verticalScrollPixels.hashCode()
        result = 31 * result + horizontalScrollPixels.hashCode()
        result = 31 * result + uptimeMillis.hashCode()
        result = 31 * result + deviceId.hashCode()
        return result
    }

    override fun toString(): String {
        return StringBuilder("RotaryScrollEvent(").append("verticalScrollPixels=").append(verticalScrollPixels)
            .append(",horizontalScrollPixels=").append(horizontalScrollPixels).append(",uptimeMillis=")
            .append(uptimeMillis).append(",deviceId=").append(deviceId).append(')').toString()
    }
}
