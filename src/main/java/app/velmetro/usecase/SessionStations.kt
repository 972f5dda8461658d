package app.velmetro.usecase

import app.velmetro.model.VelmetroSession
import se.q8.mobileapp.features.velmetro.data.network.VelmetroSessionEntity
import model.Station
import domain.StationsRepository
import velmetro.mapper.toVelmetroSession

/**
 * Maps a session from the backend with the station it runs at, looked up by the session's station
 * id.
 */
internal suspend fun StationsRepository.toVelmetroSession(entity: VelmetroSessionEntity): VelmetroSession {
    val station: Station = getStation(entity.stationId)
        ?: throw IllegalStateException("Unknown station ${entity.stationId} of session ${entity.transactionId}!")
    return entity.toVelmetroSession(station)
}
