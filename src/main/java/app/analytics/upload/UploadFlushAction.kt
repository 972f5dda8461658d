package app.analytics.upload

import app.tracking.TrackerScope

/**
 * Callback handed to TreasureDataClient.withTreasureData; runs uploadEvents inside TrackerScope.
 */
val UploadFlushAction: TrackerScope.() -> Unit = { uploadEvents() }
