package app.rotary

import androidx.compose.ui.Modifier

/**
 * A [Modifier.Node] that passes rotary scroll events on to its handlers.
 *
 * @property rotaryScrollHandler possible [RotaryScrollEvent] handler.
 * @property preRotaryScrollHandler possible [RotaryScrollEvent] pre-handler.
 */
class RotaryScrollModifierNode : Modifier.Node(), RotaryScrollHandler {
    var rotaryScrollHandler: (RotaryScrollEvent.() -> Boolean)? = null
    var preRotaryScrollHandler: (RotaryScrollEvent.() -> Boolean)? = null

    /**
     * No handler, or one returning false, reports the event as not handled.
     */
    override fun onPreRotaryScrollEvent(event: RotaryScrollEvent) = preRotaryScrollHandler?.invoke(event) == true

    override fun onRotaryScrollEvent(event: RotaryScrollEvent) = rotaryScrollHandler?.invoke(event) == true
}
