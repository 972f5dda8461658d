package app.biometric2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import biometric.BiometricContext

/** A [BiometricPromptCompat] over the current context (the activity), kept across recompositions. */
@Composable
fun rememberBiometricPrompt(): BiometricPromptCompat {
    val context = LocalContext.current
    return remember(context) { BiometricPromptCompat(BiometricContext(context)) }
}
