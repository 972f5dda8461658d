/*
 * Lists the login analytics events as fieldless data objects, each a single shared instance.
 */
package app.events3

import analytics.AnalyticsEvent

sealed class LoginEvent : AnalyticsEvent(9) {
    data object SendSmsOtp : LoginEvent()
    data object ResendSmsOtp : LoginEvent()
    data object CallOtp : LoginEvent()

    data object LoginSuccessful : LoginEvent()
}
