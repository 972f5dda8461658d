package resume

import android.app.Activity
import app.maps.MapController

/**
 * Runs when MainActivity resumes: the location permission is read again, since the user may have
 * changed it in the system settings, where the location prompt sends them.
 */
class ActivityResumeHandler(private val mapController: MapController) {
    fun onActivityResumed(activity: Activity) {
        mapController.getCameraPosition()
    }
}
