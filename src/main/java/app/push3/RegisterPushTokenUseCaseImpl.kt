/*
 * Fetches the current push token from the token provider and posts it to the backend tagged with
 * the platform string "android"; doExecute only delegates to build, so both follow the same path.
 */
package app.push3

import app.push2.PushTokenApi
import logging.AppLog
import messaging.TokenProvider
import se.q8.mobileapp.features.push.data.network.PushTokenRequest

/**
 * Sends the FCM token to our backend.
 */
class RegisterPushTokenUseCaseImpl(
	private val api: PushTokenApi,
	private val tokenProvider: TokenProvider,
) : PushTokenUseCase() {
	override suspend fun doExecute(arg: Unit) {
		build()
	}

	suspend fun build() {
		val token = tokenProvider.getToken()
		// With no token the call ends after a warning and nothing is sent.
		if (token == null) {
			AppLog.warn("No FCM token to register")
			return
		}

		api.sendPushToken(PushTokenRequest("android", token))
	}
}
