package app.location

import android.location.Location
import com.google.android.gms.tasks.Task
import kotlin.jvm.internal.Ref

// Results that arrive after the effect was disposed are dropped.
internal class LocationSuccessListener(private val taskHolder: Ref.ObjectRef<Task<Location>>, private val callbacks: app.location.LocationCallbacks?) : (Location?) -> Unit {
	override fun invoke(location: Location?) {
		// The holder is cleared only by dispose, so a pending result is skipped after disposal.
		if (taskHolder.element != null) {
			callbacks?.onSuccess?.invoke(location)
		}
	}
}
