package biometric

import android.content.Context
import androidx.biometric.BiometricManager

/** The context that biometric prompts are shown from (a FragmentActivity), with its biometric manager. */
class BiometricContext(val context: Context) {
    val biometricManager: BiometricManager get() = BiometricManager.from(context)
}
