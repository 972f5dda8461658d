/*
 * Forwards account migration events to Firebase Analytics. Four subtypes each log a fixed event
 * name with no parameters, while AccountMigrationOther records its payload value as the
 * "login_type" user property instead.
 */
package analytics

import analytics.AnalyticsEvent
import app.events3.AccountMigrationEvent
import kotlin.reflect.KClass
import timber.log.Timber

class AccountEventLogger : BaseAnalyticsTracker<AccountMigrationEvent>() {

	override val base: KClass<AccountMigrationEvent> = AccountMigrationEvent::class

	override fun handle(event: AnalyticsEvent) {
		if (event !is AccountMigrationEvent) {
			return
		}
		when (event) {
			is AccountMigrationEvent.AccountMigrationStarted -> {
				logEvent("legacy_account_migration_entered", NoOpBlock)
			}
			is AccountMigrationEvent.AccountMigrationCompleted -> {
				logEvent("legacy_account_migration_complete", NoOpBlock)
			}
			is AccountMigrationEvent.AccountMigrationRejected -> {
				logEvent("legacy_account_migration_reject", NoOpBlock)
			}
			is AccountMigrationEvent.MembershipActivated -> {
				logEvent("membership_activate", NoOpBlock)
			}
			is AccountMigrationEvent.AccountMigrationOther -> {
				// This branch sets a user property rather than logging an event, so the value
				// stays attached to the user instead of being counted once.
				val (propertyName, propertyValue) = "login_type" to event.payload.value
				Timber.tag("Firebase analytics")
				Timber.d("Log user property: %s", propertyName)
				analytics.setUserProperty(propertyName, propertyValue)
			}
		}
	}
}
