package app.events3

import analytics.AnalyticsEvent

sealed class AccountMigrationEvent : AnalyticsEvent(9) {
    data object AccountMigrationStarted : AccountMigrationEvent()
    data object AccountMigrationCompleted : AccountMigrationEvent()
    data object AccountMigrationRejected : AccountMigrationEvent()
    data object MembershipActivated : AccountMigrationEvent()

    /**
     * Sets the "login_type" user property to [payload]'s value instead of logging an event.
     */
    data class AccountMigrationOther(val payload: LoginType) : AccountMigrationEvent()

    data class LoginType(val value: String)
}
