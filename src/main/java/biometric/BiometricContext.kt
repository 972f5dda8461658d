package biometric

import android.content.Context
import androidx.biometric.BiometricManager

/**
 * The [context] that biometry prompts are shown in, with the device's [biometricManager].
 */
class BiometricContext(val context: Context) {
    val biometricManager: BiometricManager = BiometricManager.from(context)
}
