/*
 * Holds an optional success handler and a failure handler that by default ignores exceptions.
 */
package app.location

import android.location.Location

public class LocationCallbacks(public val onSuccess: ((Location?) -> Unit)?, public val onFailure: (Exception) -> Unit = NoOpExceptionHandler)
