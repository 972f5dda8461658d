package app.velmetro.usecase

import app.usecase.UseCase
import app.velmetro.model.VelmetroSession
import app.velmetro.request.CancelVelmetroSessionRequest
import app.velmetro.request.VelmetroSessionApi

/**
 * Asks the station to stop a fuelling session; its final state comes from the status poll.
 */
class CancelTransactionUseCase(private val api: VelmetroSessionApi) : UseCase<VelmetroSession, Unit>() {
    override suspend fun doExecute(input: VelmetroSession) {
        val station = checkNotNull(input.station) { "Session ${input.id} has no station!" }
        api.cancelVelmetroSession(station.id, CancelVelmetroSessionRequest(input.id))
    }
}
