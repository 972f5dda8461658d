package app.analytics.upload

import app.analytics.TrackerScope

/**
 * Callback handed to TreasureDataClient.flush; runs uploadEvents inside TrackerScope.
 */
val UploadFlushAction: TrackerScope.() -> Unit = { uploadEvents() }
