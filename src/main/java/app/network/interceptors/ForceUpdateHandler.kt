package app.network.interceptors

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Told when the backend no longer serves this version of the app.
 */
interface ForceUpdateHandler {
    fun onForceUpdateRequired()
}

/**
 * Holds whether an update is required, for the screen that asks for it.
 */
class ForceUpdateState : ForceUpdateHandler {
    private val required = MutableStateFlow(false)

    val updateRequired: StateFlow<Boolean> = required.asStateFlow()

    override fun onForceUpdateRequired() {
        required.value = true
    }
}
