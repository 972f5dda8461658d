package ui

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * Text for the user that is resolved against the resources only when it is shown, so view models
 * can hold it without a Context. text.format() turns it into a String.
 */
sealed class UiText {

    /** A string as it is, e.g. a message that came from the backend. */
    data class PlainText(val value: String) : UiText()

    /**
     * A string resource; its format arguments may themselves be UiText, resolved first.
     */
    class ResourceText(@StringRes val resourceId: Int, vararg val formatArgs: Any) : UiText()

    /** A plurals resource for [quantity], with its format arguments. */
    class PluralText(@PluralsRes val resourceId: Int, val quantity: Int, vararg val formatArgs: Any) : UiText()

    /** Several texts joined by [separator], e.g. "outer error: inner error". */
    class Joined(vararg val uiTextArray: UiText, val separator: String) : UiText()
}
