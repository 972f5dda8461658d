/*
 * Opens a map app at the request's coordinates with a labelled pin. When no installed app handles
 * the geo URI, it logs and shows a toast instead.
 */
package features.stations.location

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLog

internal class NavigateToLocationUseCaseImpl(private val context: Context) : NavigationUseCase() {

    override suspend fun doExecute(request: NavigationRequest) {
        val latitude = request.location.latitude
        val longitude = request.location.longitude
        // Encoding keeps spaces and reserved characters such as ? or & from breaking the URI; for
        // example, label Main St at 59.3, 18.0 gives geo:59.3,18.0?q=59.3,18.0(Main%20St).
        val label = Uri.encode(request.label)
        val intent =
            Intent(
                "android.intent.action.VIEW",
                Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude($label)"),
            )
        // The stored context need not be an Activity, and starting an activity from a non-Activity
        // context needs a new task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // The toast is shown on the main thread because doExecute may run off it; any other
            // exception from startActivity reaches the caller.
            withContext(Dispatchers.Main) {
                AppLog.log("No suitable activity found!")
                Toast.makeText(context, "Please install Google Maps first!", Toast.LENGTH_LONG)
                    .show()
            }
        }
    }
}
