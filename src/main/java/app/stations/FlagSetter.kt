/*
 * Writes whether a location permission was granted into a shared Boolean Compose state.
 */
package app.stations

import androidx.compose.runtime.MutableState
import location.LocationPermission

class FlagSetter(val flag: MutableState<Boolean>) : (LocationPermission) -> Unit {
    override fun invoke(permission: LocationPermission) {
        flag.value = permission.granted
    }
}
