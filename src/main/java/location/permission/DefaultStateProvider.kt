/*
 * Supplies a fresh Compose state holder whose permission result starts out as null.
 */
package location.permission

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import location.LocationPermission

val DefaultStateProvider: () -> MutableState<LocationPermission?> = {
    mutableStateOf(null)
}
