/*
 * Holds ErrorMessage as a reusable composable lambda with no arguments.
 */
package app.selection

import androidx.compose.runtime.Composable

val errorMessageLambda: @Composable (() -> Unit) = {
    ErrorMessage()
}
