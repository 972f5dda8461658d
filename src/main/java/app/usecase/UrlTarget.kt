/*
 * Describes a link to open: Local carries resource text plus the context to start from, and Global
 * carries any text.
 */
package app.usecase

import android.content.Context
import ui.UiText
import ui.UiText.ResourceText

sealed class UrlTarget {

    abstract val url: UiText

    data class Local(
        override val url: ResourceText,
        val context: Context,
    ) : UrlTarget()

    data class Global(override val url: UiText) : UrlTarget()
}
