package app.velmetro.usecase

import app.usecase.FlowUseCase
import app.velmetro.model.VelmetroSession
import app.velmetro.request.VelmetroSessionApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import domain.StationsRepository

data class MonitorTransactionParams(val id: String)

/**
 * Polls a fuelling session's status every [pollIntervalMillis] and emits each status that differs
 * from the last, until one is final: a FINISHED session waiting for its receipt opens its summary once.
 */
class MonitorTransactionUseCase(
    private val api: VelmetroSessionApi,
    private val stationsRepository: StationsRepository,
    private val pollIntervalMillis: Long = 3000L
) : FlowUseCase<MonitorTransactionParams, VelmetroSession>() {
    override suspend fun createFlow(arg: MonitorTransactionParams): Flow<VelmetroSession> = flow {
        do {
            delay(pollIntervalMillis)
            val session = stationsRepository.toVelmetroSession(api.getVelmetroSessionStatus(arg.id))
            emit(session)
        } while (!session.state.isFinal)
    }.distinctUntilChanged()
}
