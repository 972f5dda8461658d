/*
 * Creates a fresh Compose state holding false each time the shared instance is invoked.
 */
package app.stations.details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class FalseSupplier {

    operator fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }

    companion object {
        val instance = FalseSupplier()
    }
}
