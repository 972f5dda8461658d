/*
 * Clears the shared task holder on disposal so both listeners stop delivering, without cancelling
 * the location task itself.
 */
package app.location

import android.location.Location
import androidx.compose.runtime.DisposableEffectResult
import com.google.android.gms.tasks.Task
import kotlin.jvm.internal.Ref

internal class LocationTaskDisposable(private val taskHolder: Ref.ObjectRef<Task<Location>>) : DisposableEffectResult {
	override fun dispose() {
		taskHolder.element = null
	}
}
