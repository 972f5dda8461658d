/*
 * Fetches the latest fuelling session and turns the backend entity into a VelmetroSession through
 * the stations repository.
 */
package app.velmetro.usecase

import app.usecase.ConfigurableUseCase
import app.velmetro.model.VelmetroSession
import app.velmetro.request.VelmetroSessionApi
import retrofit2.HttpException
import domain.StationsRepository

/**
 * The user's latest fuelling session, or null when the backend has none (404).
 */
class LatestSessionUseCase(
    private val api: VelmetroSessionApi,
    private val stationsRepository: StationsRepository
) : ConfigurableUseCase<VelmetroSession?>() {
    override suspend fun doExecute(input: Unit): VelmetroSession? {
        val entity = try {
            api.getLatestVelmetroSession()
        } catch (e: HttpException) {
            // Only a 404 becomes null. Any other HTTP error is rethrown to the use case's caller.
            if (e.code() == 404) return null
            throw e
        }
        return stationsRepository.toVelmetroSession(entity)
    }
}
