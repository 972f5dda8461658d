package app.rotary

import node.RotaryInputHandler

/**
 * Node that receives rotary scroll events.
 *
 * @see RotaryScrollEvent
 */
interface RotaryScrollHandler : RotaryInputHandler {
    /**
     * Returns true when the event is handled, as onRotaryScrollEvent does.
     */
    fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean

    /**
     * called when an event is received from a rotary device.
     *
     * @param event The event.
     * @return Return `true` when the event is handled.
     */
    fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean
}
