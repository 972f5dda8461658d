package consent

import navigation.NavRoute
import ui.UiText

/** A row of the consents screen: its label and the screen it opens. */
data class ConsentItem(val label: UiText, val destination: NavRoute)
