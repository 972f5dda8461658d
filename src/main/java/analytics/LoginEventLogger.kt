/*
 * Logs the login flow's one-time-password steps and a successful login to Firebase Analytics, each
 * as a fixed event name with no parameters.
 */
package analytics

import analytics.AnalyticsEvent
import app.events3.LoginEvent
import kotlin.reflect.KClass

class LoginEventLogger : BaseAnalyticsTracker<LoginEvent>() {

	override val base: KClass<LoginEvent> = LoginEvent::class

	override fun handle(event: AnalyticsEvent) {
		if (event !is LoginEvent) {
			return
		}
		when (event) {
			is LoginEvent.SendSmsOtp -> logEvent("login_send_sms_otp", NoOpBlock)
			is LoginEvent.ResendSmsOtp -> logEvent("login_resend_sms_otp", NoOpBlock)
			is LoginEvent.CallOtp -> logEvent("login_call_otp", NoOpBlock)
			is LoginEvent.LoginSuccessful -> logEvent("login_successful", NoOpBlock)
		}
	}
}
