/*
 * Function0 producing a new structurally compared Boolean state seeded from the cached
 * initialLocationSet on each call.
 */
package stations.map

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

class ValueSupplier(
    private val holder: CameraStateCache.CameraState
) : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(
        holder.initialLocationSet,
        structuralEqualityPolicy()
    )
}
