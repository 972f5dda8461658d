package velmetro.mapper

import app.velmetro.model.VelmetroSession
import app.velmetro.model.VelmetroSessionStatus
import java.util.Locale
import se.q8.mobileapp.features.velmetro.data.network.VelmetroSessionEntity
import timber.log.Timber
import model.Station

/**
 * A missing product leaves unit null and sets totalLiters to 0.0; a missing pump becomes "-".
 */
fun VelmetroSessionEntity.toVelmetroSession(
    station: Station
) : VelmetroSession {
    return VelmetroSession(
        id = transactionId,
        timestamp = date,
        station = station,
        amount = amount,
        unit = product?.unitMeasure,
        totalLiters = product?.unitCount ?: 0.0,
        pump = pump ?: "-",
        state = state.let { state ->
            try {
                // Locale.ROOT upper-cases the same way on every device locale. valueOf throws on a
                // name with no matching constant.
                VelmetroSessionStatus.valueOf(state.uppercase(Locale.ROOT))
            } catch (e: Throwable) {
                // An unknown status is logged and then rethrown
                Timber.e(e, "Failed to parse VelmetroSessionStatus of %s!", state)
                // Rethrowing makes the whole mapping fail rather than yield a session without a
                // state.
                throw e
            }
        },
        currency = currency
    )
}
