package message

import ui.UiText

/** A message for the user, shown in the message bar; [afterDismiss] runs once it is dismissed. */
class MessageRequest(
    val message: UiText,
    private val afterDismiss: () -> Unit = {},
) {
    fun onDismiss() = afterDismiss()
}
