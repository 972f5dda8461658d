package app.format

import H0.B_2

/**
 * 'x' marks an input slot. offsetMapping must agree with the separator positions in formatPattern.
 */
data class FormatterConfig(
    val formatPattern: String,
    val offsetMapping: B_2
)
