package text

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import ui.UiText

/** Resolves the text against [resources]; UiText format arguments are resolved first. */
fun UiText.format(resources: Resources): String = when (this) {
    is UiText.PlainText -> value
    is UiText.ResourceText ->
        if (formatArgs.isEmpty()) resources.getString(resourceId)
        else resources.getString(resourceId, *formatArgs.resolved(resources))
    is UiText.PluralText -> resources.getQuantityString(resourceId, quantity, *formatArgs.resolved(resources))
    is UiText.Joined -> uiTextArray.joinToString(separator) { it.format(resources) }
}

/** Resolves the text with the resources of the composition (follows configuration changes). */
@Composable
fun UiText.format(): String {
    LocalConfiguration.current
    return format(LocalContext.current.resources)
}

/** The same, for callers that write format(text). */
@Composable
@JvmName("formatText")
fun format(text: UiText): String = text.format()

private fun Array<out Any>.resolved(resources: Resources): Array<Any> =
    Array(size) { (this[it] as? UiText)?.format(resources) ?: this[it] }
