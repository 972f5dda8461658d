/*
 * Requests one current device location from the fused provider while this composable stays
 * composed and reports it through the callbacks. The pending task is kept in a shared holder. Both
 * listeners deliver only while the holder is non-null, and disposal clears it. So results that
 * arrive after the effect leaves, or after its keys change, are dropped.
 */
package app.location

import android.content.Context
import android.location.Location
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import kotlin.jvm.internal.Ref

@Composable
public fun CurrentLocationEffect(callbacks: app.location.LocationCallbacks?) {
	val context: Context = LocalContext.current
	val applicationContext: Context = context.applicationContext
	val fusedLocationProviderClient: FusedLocationProviderClient = remember {
		LocationServices.getFusedLocationProviderClient(applicationContext)
	}
	// Restarts when the client or callbacks change. LocationCallbacks is a plain class, so a new
	// instance on each recomposition restarts the request.
	DisposableEffect(fusedLocationProviderClient, callbacks) {
		val taskHolder: Ref.ObjectRef<Task<Location>> = Ref.ObjectRef<Task<Location>>()
		var task: Task<Location>?
		if (callbacks == null) {
			task = null
		} else {
			task = try {
				// Accepts a cached fix up to 10000 ms old rather than always waiting for a fresh
				// one.
				fusedLocationProviderClient.getCurrentLocation(CurrentLocationRequest.Builder().setMaxUpdateAgeMillis(10000L).build(), null)
			} catch (exception: SecurityException) {
				// Missing location permission surfaces here synchronously, so no task is started
				// and the failure is reported at once.
				callbacks.onFailure.invoke(exception)
				null
			}
		}
		taskHolder.element = task
		if (task != null) {
			task.addOnSuccessListener(OnSuccessListener(LocationSuccessListener(taskHolder, callbacks)))
				?.addOnFailureListener(OnFailureListener { exception ->
					if (taskHolder.element != null) {
						// Skipped once disposal has cleared the holder.
						callbacks?.onFailure?.invoke(exception)
					}
				})
		}
		LocationTaskDisposable(taskHolder)
	}
}
