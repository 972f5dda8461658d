package menu

import ui.UiText

/** An entry of the account menu; [isOkMember] entries are for members only. */
data class AccountMenuItem(
    val title: UiText,
    val subtitle: UiText,
    val isOkMember: Boolean = false,
    val hideOnOldAppVersion: Boolean = false,
)
