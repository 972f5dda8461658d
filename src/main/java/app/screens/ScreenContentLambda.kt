/*
 * Wraps a call to ProfileAvatar in a composable invoke operator that takes no inputs.
 */
package app.screens

import androidx.compose.runtime.Composable

class ScreenContentLambda {
    @Composable
    operator fun invoke() {
        ProfileAvatar()
    }
}
