/*
 * Turns account migration and membership events into analytics records under the tracker name
 * given at construction. handle drops anything that is not an AccountMigrationEvent, picks a fixed
 * event name by subtype and passes it to the inherited logEvent.
 */
package app.analytics2

import analytics.AnalyticsEvent
import app.events3.AccountMigrationEvent
import kotlin.reflect.KClass

internal class AccountMigrationTracker(private val trackingName: String) : AnalyticsTracker<AccountMigrationEvent>() {
    override val base: KClass<AccountMigrationEvent> = AccountMigrationEvent::class
    override val trackerName: String
        get() = trackingName

    /**
     * Subtypes matched by no branch log nothing. Every block is empty, so each record holds only
     * the event name.
     */
    override fun handle(event: AnalyticsEvent) {
        if (event !is AccountMigrationEvent) return
        val typedEvent = event as AccountMigrationEvent

        if (typedEvent is AccountMigrationEvent.AccountMigrationStarted) {
            logEvent(eventName = "legacy_account_migration_entered") {
            }
        } else if (typedEvent is AccountMigrationEvent.AccountMigrationCompleted) {
            logEvent(eventName = "legacy_account_migration_complete") {
            }
        } else if (typedEvent is AccountMigrationEvent.AccountMigrationRejected) {
            logEvent(eventName = "legacy_account_migration_reject") {
            }
        } else if (typedEvent is AccountMigrationEvent.MembershipActivated) {
            logEvent(eventName = "membership_activate") {
            }
        }
    }
}
