/*
 * Pairs a mask pattern with the offset mapping that matches it.
 */
package app.format

import androidx.compose.ui.text.input.OffsetMapping

data class FormatterConfig(
    val formatPattern: String,
    val offsetMapping: OffsetMapping
)
