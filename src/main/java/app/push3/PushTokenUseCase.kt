package app.push3

import app.usecase.ConfigurableUseCase

/**
 * Sends the FCM token to our backend.
 */
abstract class PushTokenUseCase : ConfigurableUseCase<Unit>()
