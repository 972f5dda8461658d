package app.biometric2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import biometric.BiometricContext

/** The biometry prompt of the screen's context (its activity). */
@Composable
fun rememberBiometricPrompt(): BiometricPromptCompat {
    val context = LocalContext.current
    return remember(context) { BiometricPromptCompat(BiometricContext(context)) }
}
