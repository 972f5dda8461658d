/*
 * Bootstraps analytics. Constructing AnalyticsSdk stores a fresh session id and creates the
 * process-wide TrackerScope once. It then sets client logging by the debug flag, configures the
 * TreasureData tracker, and finally registers eight event trackers as dispatch handlers. All
 * trackers share config.defaultTable. The global state written here (session id, shared scope,
 * logging switches) outlives the instance.
 */
package app.analytics

import android.content.Context
import app.analytics2.AccountMigrationTracker
import app.analytics2.CarRentalTracker
import app.analytics2.CardEventTracker
import app.analytics2.FuelEventTracker
import app.analytics2.ReceiptTracker
import app.analytics2.StationSearchTracker
import app.analytics2.StationTracker
import app.analytics2.WashEventTracker
import app.events.EventDispatcher
import app.info.AppInfo
import app.tdclient.TdClientLogging
import app.tracking.TrackerLogging
import app.tracking.TrackerScope
import app.tracking.TrackerSession
import java.util.UUID
import java.util.logging.Level

/**
 * Sets up the TreasureData tracker and registers the event trackers.
 */
class AnalyticsSdk(
    context: Context,
    val config: TdTrackerConfig
) : EventDispatcher() {


    /**
     * Connection settings: apiKey and url feed only the first TrackerScope created, while the
     * database and table are applied inside the TreasureData block on each construction.
     */
    data class TdTrackerConfig(
        val apiKey: String,
        val url: String,
        val defaultTable: String,
        val defaultDatabase: String,
    )


    init {

        setOf(
            AccountMigrationTracker(config.defaultTable),
            CardEventTracker(config.defaultTable),
            ReceiptTracker(config.defaultTable),
            FuelEventTracker(config.defaultTable),
            CarRentalTracker(config.defaultTable),
            StationTracker(config.defaultTable),
            StationSearchTracker(config.defaultTable),
            WashEventTracker(config.defaultTable),
        ).run {
            // Every construction overwrites the global session id, so a second instance starts a
            // new session for all tracking.
            val sessionId = UUID.randomUUID().toString()
            TrackerSession.sessionId = sessionId

            // Create the shared tracker instance only once
            synchronized(TrackerScope::class.java) {
                // The check runs under the class lock, so concurrent constructions build only one
                // scope; a later config with different credentials does not replace it.
                if (TrackerScope.sharedInstance == null) {
                    TrackerScope.sharedInstance = TrackerScope(context, config.apiKey, config.url)
                }
            }
            if (AppInfo.debug) {
                synchronized(TrackerLogging::class.java) {
                    TrackerLogging.prepare()
                    TrackerLogging.enabled = true
                    val logger = TdClientLogging.logger
                    logger.level = Level.FINER
                    // Handlers filter by their own level, so each attached handler is lowered too,
                    // or FINER records would still be dropped.
                    logger.handlers.forEach { it.level = Level.FINER }
                }
            } else {
                TrackerLogging.enabled = false
                val logger = TdClientLogging.logger
                logger.level = Level.OFF
                logger.handlers.forEach { it.level = Level.OFF }
            }

            TreasureDataClient.withTreasureData {
                // This is where to set your default Database / Table
                setDefaultDatabase(config.defaultDatabase)
                defaultTable = config.defaultTable

                // Enable application lifecycle events and persist the setting
                appLifecycleEventEnabled = true
                // commit writes synchronously, so the lifecycle flag is on disk before
                // registerLifecycle and startSession run.
                val preferences = TrackerScope.getSharedPreferences(this.context)
                synchronized(this) {
                    preferences.edit().putBoolean("app_lifecycle_event_enabled", appLifecycleEventEnabled).commit()
                }

                registerLifecycle();
                startSession()

                initialized = true
                sessionStarted = true
            }
            // Trackers join the inherited handlers only after the tracker setup above has run.
            this.forEach {
                handlers.add(it)
            }
        }
    }
}
